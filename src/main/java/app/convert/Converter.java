/*
 * Maps one Resource to another, given encode options.
 */
package app.convert;

import options.EncodeOptions;

import engine.Resource;

public interface Converter {
    Resource convert(Resource awsResponse,
                EncodeOptions metadataSource);
}
