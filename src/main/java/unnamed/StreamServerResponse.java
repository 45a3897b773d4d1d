package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a live stream's request for a stream server (POST
 * /streamServers/get): the server the camera publishes to and viewers play from, the envelope's data.
 */
public final class StreamServerResponse {
    @SerializedName("data")
    private Server server;

    public Server getServer() {
        return server;
    }

    public static final class Server {
        private String id;
        private String publishUrl;
        private String playbackUrl;
        private String secondaryUrl;
        private String token;

        /** Named when the server is released after the stream. */
        public String getId() {
            return id;
        }

        /** The RTMP address the stream is published to; "/live" in it is replaced per quality. */
        public String getPublishUrl() {
            return publishUrl;
        }

        /** The address viewers play the stream from; "/live" in it is replaced per quality. */
        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public String getSecondaryUrl() {
            return secondaryUrl;
        }

        public String getToken() {
            return token;
        }
    }
}
