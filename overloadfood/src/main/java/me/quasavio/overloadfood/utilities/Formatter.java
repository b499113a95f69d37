package me.quasavio.overloadfood.utilities;

/**
 * The Minecraft colour codes used in messages: the section sign followed by the colour's code.
 */
public class Formatter
{

    public static String getColorRed()
    {
        return "\u00a7c";
    }

    public static String getColorGray()
    {
        return "\u00a77";
    }

    public static String getColorDarkGray()
    {
        return "\u00a78";
    }

    public static String getColorWhite()
    {
        return "\u00a7f";
    }

    public static String getColorYellow()
    {
        return "\u00a7e";
    }

}
