package unnamed

import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class FileCacheViewModel(
    val dataSource: FileDataSource,
    sourceHolder: SourceHolder,
    val logger: Logger2,
    val cacheSettings: CacheSettings,
    stateHolder: StateHolder,
) : BaseViewModel() {

    val uploadState = run {
        val source = stateHolder.source
        Flows.stateIn(source.flow(), viewModelScope, SharingPolicies.DEFAULT, source.initialValue())
    }

    val previewState = run {
        val progress = dataSource.progress
        val mappedProgress = MappedFlow(progress, 29)
        val selection = dataSource.selection
        val sourceFlow = SourceFlow(selection, 0)
        Flows.stateIn(
            Flows.combine(
                dataSource.items, sourceHolder.updates, dataSource.options, mappedProgress, sourceFlow,
                PreviewCombiner(null)
            ),
            viewModelScope,
            SharingPolicies.DEFAULT,
            PreviewStates.INITIAL
        )
    }

    @Throws(Exception::class)
    fun copyToCache(path: String): String {
        val file = File(StringUtils.replace(path, "file://", ""))
        val config = cacheSettings.cacheConfig
        val externalCacheDir = config.context.getExternalCacheDir()
        if (externalCacheDir == null) {
            throw Exception("External cache directory is unavailable")
        }
        // The size check runs before any copy, so an oversized file throws CacheLimitException and
        // nothing is written.
        if (!config.limit.allows(file.length())) {
            throw CacheLimitException()
        }
        // The copy is named by the current time in milliseconds plus the source's extension, so
        // photo.jpg becomes <millis>.jpg, and a file with no extension gets no dot.
        val sb = StringBuilder()
        sb.append(System.currentTimeMillis())
        if (FileExtensions.extension(file).length > 0) {
            sb.append(".")
            sb.append(FileExtensions.extension(file))
        }
        val cachedFile = File(externalCacheDir, sb.toString())
        FileInputStream(file).use { input ->
            FileOutputStream(cachedFile).use { output ->
                MediaUtils.copyStream(input, output, 20480)
            }
        }
        return cachedFile.getAbsolutePath()
    }

    fun isInCacheDir(str: String): Boolean {
        val file = File(StringUtils.replace(str, "file://", ""))
        val config = cacheSettings.cacheConfig

        // Accepts any file under the parent of the external cache directory
        val result: Boolean? = try {
            val externalCacheDir = config.context.getExternalCacheDir()
                ?: return false
            val parentFile = externalCacheDir.getParentFile()
                ?: return false
            // Both paths are made canonical first, so a path such as cache/../../x resolves before
            // the prefix test; an I/O failure there is printed and reported as false.
            file.getCanonicalFile().toPath().startsWith(
                parentFile.getCanonicalFile().toPath()
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        return result ?: false
    }

    fun logError(message: ErrorMessage?) {
        logger.log(
            UiMessage(
                message, ErrorLevel.ERROR, null,
                12
            )
        )
    }
}
