package downloader.asdlibs.database;

/**
 * Abstract base class whose constructor takes a name.
 */
public abstract class NamedBase {
    /**
     * The name argument is ignored and never stored.
     */
    public NamedBase(String name) {
    }
}
