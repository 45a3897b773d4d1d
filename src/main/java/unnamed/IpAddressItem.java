package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A contact's network address as the server and the contact table hold it: host and port, either
 * of which may be missing.
 */
public final class IpAddressItem implements Serializable {
    @Expose
    @SerializedName("ip")
    public final String ip;

    @Expose
    @SerializedName("port")
    public final String port;

    public IpAddressItem(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }
}
