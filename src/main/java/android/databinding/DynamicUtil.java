package android.databinding;

/**
 * What the data binding compiler generates for unboxing bound values.
 */
public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
