package downloader.asdlibs.database;

/**
 * Base abstract class for download task listeners.
 */
public abstract class TaskListenerBase {
    /**
     * Holds no state; TaskListener declares all the callbacks.
     */
    public TaskListenerBase() {

    }

}
