/*
 * Stores and loads objects as Gson JSON text in the app's private files directory, resolving every
 * path through the Context given at construction. writeObject serializes and overwrites, and
 * readObject returns the raw text for the caller to parse. isExist and deleteObject check or
 * remove the same file names.
 */
package com.soldanix.srm2021.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class DataUtils {

    private final Context mContext;

    public DataUtils(Context context) {
        mContext = context;
    }

    /**
     * True means the file was found; the return value of delete itself is not checked.
     */
    public boolean deleteObject(String filename) {
        File file = mContext.getFileStreamPath(filename);
        if (file != null && file.exists()) {
            file.delete();
            return true;
        } else
            return false;
    }

    public boolean isExist(String filename) {
        File file = mContext.getFileStreamPath(filename);
        return file != null && file.exists();
    }

    /**
     * Lines are joined without separators because readLine drops line breaks, and Gson output is a
     * single line, so JSON written here reads back whole. Any failure, including a missing file,
     * yields the empty string.
     */
    public String readObject(String filename) {
        String s = "";
        try {
            FileInputStream inputStream = mContext.openFileInput(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String receiveString;
            StringBuilder builder = new StringBuilder();
            while ((receiveString = reader.readLine()) != null)
                builder.append(receiveString);
            reader.close();
            s = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Overwrites any existing file in private mode with the text from Gson.toJson. Failures are only
     * logged, so callers cannot tell whether the write happened.
     */
    public void writeObject(String filename, Object object) {
        try (FileOutputStream fos = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
             OutputStreamWriter writer = new OutputStreamWriter(fos)) {
            writer.append(new Gson().toJson(object));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
