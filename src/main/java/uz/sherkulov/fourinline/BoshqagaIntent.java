/*
 * Declares a single no-argument callback, go(), which FourInLineGame stores.
 */
package uz.sherkulov.fourinline;

public interface BoshqagaIntent {
    void go();
}
