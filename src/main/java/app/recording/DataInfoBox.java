/*
 * Container box created with the header type dinf.
 */
package app.recording;

public class DataInfoBox extends ContainerBox {

    public DataInfoBox() {
        super(new BoxHeader("dinf"));
    }
}
