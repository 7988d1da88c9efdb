package unnamed;

/**
 * The helper a CommandBase hands out from getHelper(). It has no members of its own.
 */
public class CommandHelper {
}
