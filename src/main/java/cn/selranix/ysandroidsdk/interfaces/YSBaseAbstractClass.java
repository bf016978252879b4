/*
 * Base for native-backed classes: it stores the pointer that JniInit receives and requires a
 * destructor.
 */
package cn.selranix.ysandroidsdk.interfaces;

public abstract class YSBaseAbstractClass {
    protected long nativePointer = 0;

    public abstract void destructor();

    public void JniInit(long tempNativePointer) {
        nativePointer = tempNativePointer;
    }

}
