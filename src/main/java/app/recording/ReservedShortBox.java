/*
 * Container box whose writeContent writes six zero bytes and dataReferenceIndex but no children.
 * writeBoxes writes the children by calling the inherited ContainerBox.writeContent separately.
 */
package app.recording;

import java.nio.ByteBuffer;

public class ReservedShortBox extends ContainerBox {
    public short dataReferenceIndex;

    public ReservedShortBox(BoxHeader header) {
        super(header);
    }

    @Override
    public void writeContent(ByteBuffer buffer) {
        buffer.put(new byte[]{0, 0, 0, 0, 0, 0});
        buffer.putShort(dataReferenceIndex);
    }

    public ReservedShortBox(BoxHeader header, short dataReferenceIndex) {
        super(header);
        this.dataReferenceIndex = dataReferenceIndex;
    }

    public void writeBoxes(ByteBuffer buffer) {
        super.writeContent(buffer);
    }
}
