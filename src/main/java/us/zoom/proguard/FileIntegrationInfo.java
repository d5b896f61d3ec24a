/*
 * Mutable holder of one compose-box file's details, filled through setters; until then the numbers
 * are 0 and the strings null. FileItemView shows its name and passes its size to Formatter as
 * bytes.
 */
package us.zoom.proguard;

/** A file attached in the compose box: its type, size in bytes, name and path. */
public class FileIntegrationInfo {

    private int fileType;
    private long fileSize;
    private String fileName;
    private String path;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
