// Stand-in for the image loading library's data source (Glide's DataSource): where a resource came from.
package imageload;

public enum ImageDataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
