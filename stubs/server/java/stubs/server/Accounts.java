// A stand-in for the messenger's server, for runs and tests: the accounts it keeps in memory, the
// one-time codes it "texts" (to its log, as the text message would reach the phone), the two-step
// passwords and the sessions (tokens) it issues at login. See MessengerServer for the wire format.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Every method holds the object's lock, so one login's checks and changes are atomic. */
public final class Accounts {
    /** A login code lives a day, as long as the app keeps its code page (RegisterActivity.LoginActivity.onResume). */
    public static final long CODE_LIFETIME_SECONDS = 24 * 60 * 60;
    public static final String SMS = "sendSMS";
    public static final String CALL = "IVR";
    /**
     * The app turns this into the pattern it reads the SMS with: {:site_title} becomes its name and
     * {:code} becomes \d+ (RegisterActivity.onSendOtpResult), so it holds no regex characters.
     */
    public static final String LOGIN_TEMPLATE = "Your {:site_title} code is {:code}";
    public static final String RESET_TEMPLATE = "Your {:site_title} two-step password reset code is {:code}";

    public static final class Account {
        public final int userId;
        public final String uuid;
        public final String mobile;
        /** The account's public name in links; the server gives each account one when it registers. */
        public final String username;
        private byte[] passwordSalt;
        private byte[] passwordHash;
        private String hint;

        Account(int userId, String mobile) {
            this.userId = userId;
            this.uuid = UUID.randomUUID().toString();
            this.mobile = mobile;
            this.username = "user" + userId;
        }

        public boolean hasPassword() {
            return passwordHash != null;
        }

        public String hint() {
            return hint == null ? "" : hint;
        }
    }

    public static final class Session {
        public final String token;
        public final String clientId;
        public final Account account;
        public final Instant created;
        /** What the app told of the device at login (model, os, app version...). */
        public final Map<String, String> device;

        Session(String token, Account account, Instant created, Map<String, String> device) {
            this.token = token;
            this.clientId = UUID.randomUUID().toString();
            this.account = account;
            this.created = created;
            this.device = Collections.unmodifiableMap(new LinkedHashMap<>(device));
        }
    }

    /** What /user.json comes to: a session, or (session null) a request for the password. */
    public static final class Login {
        public final Account account;
        public final Session session;
        public final boolean newUser;

        Login(Account account, Session session, boolean newUser) {
            this.account = account;
            this.session = session;
            this.newUser = newUser;
        }
    }

    private static final class Code {
        final String value;
        final Instant issued;

        Code(String value, Instant issued) {
            this.value = value;
            this.issued = issued;
        }
    }

    public final int codeLength;
    public final String siteTitle;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> loginCodes = new HashMap<>();
    private final Map<String, Code> resetCodes = new HashMap<>();
    /** The last code that reached each phone, by text or call: what a test reads as the phone. */
    private final Map<String, String> inbox = new HashMap<>();
    private Clock clock = Clock.systemUTC();
    /** Ids 1 to 10 are the service's own accounts (the app's system chats); people start at 11. */
    private int nextUserId = 11;

    public Accounts(int codeLength, String siteTitle) {
        this.codeLength = codeLength;
        this.siteTitle = siteTitle;
    }

    /**
     * A phone number as the server keys it: "+" and its digits, so "+98 912-123 4567" and
     * "989121234567" are one number. Null when it is no phone number (E.164 allows 15 digits).
     */
    public static String normalizeMobile(String raw) {
        if (raw == null) {
            return null;
        }
        String digits = raw.replaceAll("[\\s\\-().+]", "");
        if (!digits.matches("[0-9]{7,15}")) {
            return null;
        }
        return "+" + digits;
    }

    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    public synchronized Instant now() {
        return clock.instant();
    }

    /** A new login code for the phone, replacing any earlier one, delivered by SMS or call. */
    public synchronized String sendLoginCode(String mobile, String channel) {
        Code code = new Code(newCode(), clock.instant());
        loginCodes.put(mobile, code);
        deliver(mobile, channel, LOGIN_TEMPLATE, code.value);
        return code.value;
    }

    /** Resending needs a registration in progress: a live code sent to that phone. */
    public synchronized String resendLoginCode(String mobile, String channel) {
        if (mobile == null || liveCode(loginCodes, mobile) == null) {
            throw expired();
        }
        return sendLoginCode(mobile, channel);
    }

    /**
     * Checks the login code and, when the account has one, the two-step password; then registers
     * the phone if it is new and opens a session with a new token. The code stays valid while the
     * password is asked for (the password page sends it again) and is used up by the login.
     */
    public synchronized Login login(String mobile, String verificationCode, String password,
                                    Map<String, String> device) {
        checkLoginCode(mobile, verificationCode);
        Account account = accounts.get(mobile);
        if (account != null && account.hasPassword()) {
            if (password == null) {
                return new Login(account, null, false);
            }
            if (!MessageDigest.isEqual(account.passwordHash, hash(account.passwordSalt, password))) {
                throw new ApiError(401, "wrong_password", "The password is not correct.");
            }
        }
        boolean newUser = account == null;
        if (newUser) {
            account = new Account(nextUserId++, mobile);
            accounts.put(mobile, account);
        }
        loginCodes.remove(mobile);
        resetCodes.remove(mobile);
        Session session = new Session(HexFormat.of().formatHex(randomBytes(32)), account, clock.instant(), device);
        sessions.put(session.token, session);
        System.out.println("[login] " + mobile + " user " + account.userId
                + (newUser ? " (new)" : "") + ", client " + session.clientId);
        return new Login(account, session, newUser);
    }

    /** Texts a reset code to a phone whose login code was right but whose password is forgotten. */
    public synchronized String sendResetCode(String mobile, String verificationCode) {
        Account account = forgottenAccount(mobile, verificationCode);
        Code code = new Code(newCode(), clock.instant());
        resetCodes.put(account.mobile, code);
        deliver(account.mobile, SMS, RESET_TEMPLATE, code.value);
        return code.value;
    }

    /** Removes the two-step password when the reset code is right; the login code stays valid. */
    public synchronized void resetPassword(String mobile, String verificationCode, String resetCode) {
        Account account = forgottenAccount(mobile, verificationCode);
        Code code = liveCode(resetCodes, mobile);
        if (code == null) {
            throw new ApiError(410, "reset_code_expired",
                    "The reset code has expired or was never sent. Please ask for a new one.");
        }
        if (!code.value.equals(resetCode)) {
            throw new ApiError(401, "wrong_code", "The reset code is not correct.");
        }
        resetCodes.remove(mobile);
        account.passwordSalt = null;
        account.passwordHash = null;
        account.hint = null;
        System.out.println("[reset] two-step password of " + mobile + " removed");
    }

    /** The account of a phone (as normalizeMobile keys it), or null. */
    public synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    /** Every account, in no order. */
    public synchronized List<Account> all() {
        return new ArrayList<>(accounts.values());
    }

    /** The session a token names, or null. */
    public synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** For tests: the last code sent to a phone (login or reset, SMS or call) or an e-mail address, or null. */
    public synchronized String lastCode(String mobileOrEmail) {
        String mobile = normalizeMobile(mobileOrEmail);
        return inbox.get(mobile != null ? mobile : mobileOrEmail);
    }

    /** Mails a new code to the address: a line in the log, as the mail would reach the user. */
    public synchronized String sendEmailCode(String email, String template) {
        String code = newCode();
        System.out.println("[email] to " + email + ": "
                + template.replace("{:site_title}", siteTitle).replace("{:code}", code));
        inbox.put(email, code);
        return code;
    }

    /** The account's sessions, oldest first. */
    public synchronized List<Session> sessionsOf(Account account) {
        List<Session> list = new ArrayList<>();
        for (Session session : sessions.values()) {
            if (session.account == account) {
                list.add(session);
            }
        }
        list.sort(Comparator.comparing(session -> session.created));
        return list;
    }

    /** Ends the account's session with this client id: its token is known no more. */
    public synchronized boolean endSession(Account account, String clientId) {
        return sessions.values().removeIf(session -> session.account == account && session.clientId.equals(clientId));
    }

    /** The account of a user id, or null. */
    public synchronized Account account(int userId) {
        for (Account account : accounts.values()) {
            if (account.userId == userId) {
                return account;
            }
        }
        return null;
    }

    /**
     * Sets (or with a null password removes) a phone's two-step password and hint, registering the
     * phone if it has no account yet: for the two-step settings' calls, and for tests.
     */
    public synchronized void setTwoStepPassword(String mobile, String password, String hint) {
        String key = normalizeMobile(mobile);
        if (key == null) {
            throw new IllegalArgumentException("not a phone number: " + mobile);
        }
        Account account = accounts.get(key);
        if (account == null) {
            account = new Account(nextUserId++, key);
            accounts.put(key, account);
        }
        if (password == null) {
            account.passwordSalt = null;
            account.passwordHash = null;
            account.hint = null;
        } else {
            account.passwordSalt = randomBytes(16);
            account.passwordHash = hash(account.passwordSalt, password);
            account.hint = hint;
        }
    }

    private Account forgottenAccount(String mobile, String verificationCode) {
        checkLoginCode(mobile, verificationCode);
        Account account = accounts.get(mobile);
        if (account == null || !account.hasPassword()) {
            throw new ApiError(400, "no_password", "This account has no two-step password.");
        }
        return account;
    }

    private void checkLoginCode(String mobile, String verificationCode) {
        Code code = mobile == null ? null : liveCode(loginCodes, mobile);
        if (code == null) {
            throw expired();
        }
        if (!code.value.equals(verificationCode)) {
            throw new ApiError(401, "wrong_code", "The code is not correct.");
        }
    }

    /** 301 is what the app's code pages take as "start again from the phone page". */
    private static ApiError expired() {
        return new ApiError(301, "code_expired",
                "The code has expired or was never sent. Please enter your phone number again.");
    }

    /** The code, or null once it is a day old (either way, as the app counts a clock set back). */
    private Code liveCode(Map<String, Code> codes, String mobile) {
        Code code = codes.get(mobile);
        if (code != null && Duration.between(code.issued, clock.instant()).abs().getSeconds() >= CODE_LIFETIME_SECONDS) {
            codes.remove(mobile);
            return null;
        }
        return code;
    }

    private void deliver(String mobile, String channel, String template, String code) {
        String text = template.replace("{:site_title}", siteTitle).replace("{:code}", code);
        System.out.println((CALL.equals(channel) ? "[call] to " : "[sms] to ") + mobile + ": " + text);
        inbox.put(mobile, code);
    }

    private String newCode() {
        StringBuilder code = new StringBuilder(codeLength);
        for (int i = 0; i < codeLength; i++) {
            code.append((char) ('0' + random.nextInt(10)));
        }
        return code.toString();
    }

    private byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
