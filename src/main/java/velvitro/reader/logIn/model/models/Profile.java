package velvitro.reader.logIn.model.models;

/** A login profile of the library (its id and the values it accepts). */
public class Profile {

    public final String id;
    public final String[] values;

    /**
     * The one-argument form gives an empty values array.
     */
    public Profile(String id) {
        this(id, new String[0]);
    }

    public Profile(String id, String[] values) {
        this.id = id;
        this.values = values;
    }
}
