package membership;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The user's plan, from users.pro_type (stored DES-encrypted with the user's uuid as key; see
 * UserSession.applyUserRecord). "none" is the free plan; any other value is a paid plan.
 * <p>
 * The free plan is one object, NONE, also known by the names the callers use (FREE, DEFAULT,
 * DISABLED, RESTRICTED, ACTIVE, ENABLED, POINTS_ACCOUNT: a free account spends points), so it can
 * be compared with ==. PRO and premium stand for any paid plan: equals() compares only free vs
 * paid, so Intrinsics.areEqual(plan, PRO) holds for every paid plan.
 */
public final class HandoffStates {

    public static final HandoffStates NONE = new HandoffStates("none");
    public static final HandoffStates FREE = NONE;
    public static final HandoffStates DEFAULT = NONE;
    public static final HandoffStates DISABLED = NONE;
    public static final HandoffStates RESTRICTED = NONE;
    public static final HandoffStates ACTIVE = NONE;
    public static final HandoffStates ENABLED = NONE;
    public static final HandoffStates POINTS_ACCOUNT = NONE;

    public static final HandoffStates PRO = new HandoffStates("pro");
    public static final HandoffStates premium = PRO;

    /** The plan as the server names it, e.g. "none" or "pro". */
    public final String value;

    /** The same name, as sent to pages (ExtensionApiHandler's "plan"). */
    public final String code;

    public HandoffStates(String value) {
        this.value = value == null ? "none" : value;
        this.code = this.value;
    }

    public boolean isPaid() {
        return !"none".equalsIgnoreCase(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof HandoffStates && ((HandoffStates) other).isPaid() == isPaid();
    }

    @Override
    public int hashCode() {
        return isPaid() ? 1 : 0;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Encrypts the plan for users.pro_type: DES (ECB, PKCS5 padding, as Cipher.getInstance("DES")),
     * key = the first 8 bytes of the uuid, Base64 without line breaks. It is the inverse of the
     * decrypt in UserSession. A uuid shorter than 8 bytes cannot be a key: the result is "", which
     * reads back as the free plan.
     */
    public static String encrypt(String plain, String key) {
        String text = plain == null ? "none" : plain;
        try {
            DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            return "";
        }
    }
}
