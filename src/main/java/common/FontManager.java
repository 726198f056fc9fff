/*
 * Process-wide holder for the app font choice, held in a public field that callers read and set
 * directly.
 */
package common;

/**
 * 应用字体
 */
public class FontManager {

    /**
     * Created eagerly during class initialization, so getInstance needs no locking.
     */
    private static final FontManager INSTANCE = new FontManager();

    /** 所选字体在 assets 中的路径，空为系统字体 */
    public String fontPath = "";

    public static FontManager getInstance() {
        return INSTANCE;
    }
}
