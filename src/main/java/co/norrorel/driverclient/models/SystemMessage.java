/*
 * Represents a notification message, parsed either as a bare message or as a per-user record that
 * wraps the message and adds a read flag. The two factories fill different ids: fromJson sets only
 * messageId and leaves id at -1, while fromUserMessageJson sets both. All seven public fields
 * cross the Parcel in one order shared by writeToParcel and the protected constructor.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessage extends BaseModel {

    public static final Parcelable.Creator<SystemMessage> CREATOR =
            new SystemMessageCreator();
    /**
     * the ID of the message-user relation
     */
    public int id = -1;

    public int messageId = -1;

    public String title = "";
    public String createTime = "";
    public String summary = "";
    public String content = "";
    public boolean read = false;

    /**
     * title and content use getString, so a missing key throws JSONException and no message is
     * returned; the other keys are optional.
     */
    public static SystemMessage fromJson(JSONObject json) throws JSONException {
        SystemMessage msg = new SystemMessage();
        msg.messageId = json.optInt("id", -1);
        msg.createTime = json.optString("createTime");
        msg.title = json.getString("title");
        msg.summary = json.optString("summary");
        msg.content = json.getString("content");

        return msg;
    }

    /**
     * The relation id, createTime and the nested message object with its id, title and content
     * must all be present, or JSONException is thrown. msgStatus 1 marks the message as read; any
     * other value or a missing key leaves it unread.
     */
    public static SystemMessage fromUserMessageJson(JSONObject json) throws JSONException {
        SystemMessage msg = new SystemMessage();
        msg.id = json.getInt("id");
        msg.read = json.optInt("msgStatus", 0) == 1;
        msg.createTime = json.getString("createTime");

        JSONObject message = json.getJSONObject("message");
        msg.messageId = message.getInt("id");
        msg.title = message.getString("title");
        msg.summary = message.optString("summary");
        msg.content = message.getString("content");

        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeInt(this.messageId);
        out.writeString(this.title);
        out.writeString(this.createTime);
        out.writeString(this.summary);
        out.writeString(this.content);
        // The boolean travels as one byte, 1 or 0, and the Parcel constructor reads any nonzero
        // byte back as true.
        out.writeByte(this.read ? (byte) 1 : (byte) 0);
    }

    public SystemMessage() {
    }

    protected SystemMessage(Parcel in) {
        this.id = in.readInt();
        this.messageId = in.readInt();
        this.title = in.readString();
        this.createTime = in.readString();
        this.summary = in.readString();
        this.content = in.readString();
        this.read = in.readByte() != 0;
    }
}
