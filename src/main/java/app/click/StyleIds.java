package app.click;

public abstract class StyleIds
{
    public static final int[] ids = {2131821293, 2131821286};
}
