/* Stand-in for an OBD adapter (this machine has none): what sits behind its radio. */
package standin.adapter;

/** Takes the bytes the app wrote and returns the bytes the adapter sends back (empty: nothing yet). */
public interface Chip {
    byte[] write(byte[] data);
}
