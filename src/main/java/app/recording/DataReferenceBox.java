/*
 * Container box of type dref. Its content is a zero word, then the child count, then the children
 * as ContainerBox writes them.
 */
package app.recording;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Set;

public class DataReferenceBox extends ContainerBox {
    public static final int flags = 0;
    public DataReferenceBox() {
        this(new BoxHeader("dref"));
    }

    public DataReferenceBox(BoxHeader header) {
        super(header);
    }

    @Override
    public void writeContent(ByteBuffer out) {
        out.putInt(0);
        // The count is read from boxes, so it matches the children written next.
        out.putInt(boxes.size());
        super.writeContent(out);
    }

    public static class KnownBoxTypes extends BoxRegistry {
        public KnownBoxTypes() {
            HashMap map = new HashMap();
            map.put("url ", UrlBox.class);
            Set aliasTypes = AliasBox.types;
            map.put("alis", AliasBox.class);
            map.put("cios", AliasBox.class);
        }
    }

    static {
        new KnownBoxTypes();
    }
}
