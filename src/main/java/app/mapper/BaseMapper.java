/*
 * Base class giving every mapper a shared helper for copying string lists without nulls.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

public class BaseMapper {

    /**
     * Always returns a new list; ["a", null, "b"] becomes ["a", "b"], and null input gives [].
     */
    public final List<String> copyNonNullStrings(List<String> list) {
        List<String> stringList = new ArrayList<>();
        boolean isEmpty = (list == null || list.isEmpty());
        if (!isEmpty) {
            for (String str : list) {
                if (str != null) {
                   stringList.add(str);
                }
            }
        }

        return stringList;
    }

}
