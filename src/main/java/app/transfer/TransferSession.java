package app.transfer;

/**
 * A file upload's transfer session; app.chat.ui.UploadFileEntry pairs one with the file it sends.
 * No code reads a member of it.
 */
public class TransferSession {
}
