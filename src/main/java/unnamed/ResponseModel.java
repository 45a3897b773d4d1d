/*
 * Mutable result holder for a request, starting unsuccessful with an empty response.
 */
package unnamed;

public final class ResponseModel {
    public int statusCode;
    public Exception exception;
    public boolean successful = false;
    public String response = "";

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ResponseModel{response='");
        sb.append(this.response);
        sb.append("', statusCode=");
        sb.append(this.statusCode);
        sb.append(", exception=");
        sb.append(this.exception);
        sb.append(", successful=");
        // The nativeStatusCode part is fixed text, not a field, so it always prints 0.
        return sb.append(this.successful).append(", nativeStatusCode=0}").toString();
    }
}
