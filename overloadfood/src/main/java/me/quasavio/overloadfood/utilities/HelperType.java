package me.quasavio.overloadfood.utilities;

/**
 * The kind of a console line printed by Helper.
 */
public enum HelperType
{
    NORMAL, ERROR
}
