/*
 * Sizes views from the screen width. CalculateDisplay writes the display width minus twice the
 * side gap into the shared static width. Each setter derives a height or width from that value and
 * writes it into the view's existing layout params, which must not be null.
 */
package com.soldanix.srm2021.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

public class ViewHeightCalculator {

    public static int width;

    private static void CalculateDisplay(int gaps,Activity obj) {
        DisplayMetrics metrics = new DisplayMetrics();
        obj.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        width = width - gaps * 2;
    }
    public static  void setImage3_2(View v,int gaps,Activity obj){
        CalculateDisplay(gaps,obj);
        int height = (width/3) * 2;
        v.getLayoutParams().height = height;
    }
    public static  void setImage2_3(View v,int gaps,Activity obj){
        CalculateDisplay(gaps,obj);
        int height = (width/2) * 3;
        v.getLayoutParams().height = height;
    }
    public static   void setImage16_9(View v,int gaps,Activity obj){
        CalculateDisplay(gaps,obj);
        // Division comes first, so a width of 1048 gives 65 × 9 = 585 rather than 589.
        int height = (width/16) * 9;
        v.getLayoutParams().height = height;
    }
    public static   void setImage4_3(View v,int gaps,Activity obj){
        CalculateDisplay(gaps,obj);
        int height = (width/4) * 3;
        v.getLayoutParams().height = height;
    }
    public static   void setImage4_1(View v,int gaps,Activity obj){
        CalculateDisplay(gaps,obj);
        int height = (width/4) * 1;
        v.getLayoutParams().height = height;
    }
    /**
     * Cells split the full width n ways and keep a 3:2 shape; n of 0 throws ArithmeticException.
     */
    public static  void setImageGrid(View v,int n,Activity obj){
        CalculateDisplay(0,obj);
        v.getLayoutParams().width = width/n;
        int height = (width/n)/3 * 2;
        v.getLayoutParams().height = height;

    }

    /**
     * Reads the system display metrics instead of the activity's, and leaves the static width
     * untouched.
     */
    public static  void setLineupPlayerWidth(View v,int n){
        v.getLayoutParams().width =  Resources.getSystem().getDisplayMetrics().widthPixels/n;

    }


}
