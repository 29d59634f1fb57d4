/*
 * Holds one immutable name/value pair used for query, form and multipart fields; equality compares
 * both fields null-safely.
 */
package co.norrorel.driverclient.request;

public class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }


    public static boolean equalsSafe(Object v1, Object v2) {
        if (v1 == null) return v2 == null;
        else {
            return v1.equals(v2);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NameValuePair) {
            return (equalsSafe(((NameValuePair)o).name, name) &&
                    equalsSafe(((NameValuePair) o).value, value));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of both hashes, with 0 for null, so equal pairs hash equally; swapping name and
        // value gives the same hash, and equals still tells those apart.
        return (name == null ? 0 : name.hashCode()) ^
                (value == null ? 0 : value.hashCode());
    }

}
