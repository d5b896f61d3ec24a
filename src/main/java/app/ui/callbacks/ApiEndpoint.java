/*
 * Four endpoint names matching RemoteDataSource's getCustomerApiUrl, getImagePreUploadUrl,
 * uploadImage and saveScreenCapture.
 */
package app.ui.callbacks;

public enum ApiEndpoint {
    GET_CUSTOMER_API_URL,
    GET_IMAGE_PRE_UPLOAD_URL,
    UPLOAD_IMAGE,
    SAVE_SCREEN_CAPTURE,
}
