/*
 * Binds one Converter to a conversion from rawType to targetType; all three fields are fixed at
 * construction.
 */
package app.convert;

public final class ConverterEntry {
    public final Class rawType;
    public final Class targetType;
    public final Converter converter;

    public ConverterEntry(Class rawType, Class modelClazz, Converter converter) {
        this.rawType = rawType;
        this.targetType = modelClazz;
        this.converter = converter;
    }
}
