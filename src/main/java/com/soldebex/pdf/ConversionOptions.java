/*
 * Adds nothing to OptionsBase: both constructors defer to it, giving an empty dictionary or one
 * filled from JSON.
 */
package com.soldebex.pdf;

/**
 * Options handed to a document conversion, kept as entries of the options dictionary like the
 * other option sets; subclasses such as OfficeLocaleOverrides add their own keys.
 */
public class ConversionOptions extends OptionsBase
{
    public ConversionOptions()
    {
        super();
    }

    public ConversionOptions(String json)
    {
        super(json);
    }
}
