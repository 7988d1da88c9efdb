/*
 * Declares an abstract contract with no behaviour: a nested no-argument Callback, plus abstract
 * lookup by string id, sizing, state dump to a PrintWriter, boolean enabled and active queries,
 * reset and priority.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class CommandBase {
    public interface Callback {
        void run();
    }
    public abstract BaseFragment findCommand(String id);
    public abstract CommandHelper getHelper();
    public abstract void setSize(int size, int offset);
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
    public abstract boolean isEnabled();
    public abstract void reset();
    public abstract boolean isActive();
    public abstract int getPriority();
}
