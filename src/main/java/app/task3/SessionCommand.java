/*
 * Represents a media session command as either a predefined nonzero code or a custom command with
 * code 0, an action string and extras. It converts to and from a Bundle keyed by short base-36
 * field names. Two commands are equal when code and action match; extras take no part in equality
 * or hashing.
 */
package app.task3;

import android.os.Bundle;
import android.text.TextUtils;

import app.kotlin.Checks;
import app.collect.ArrayChecks;
import com.google.common.collect.ImmutableSet;
import app.collect.ImmutableSets;

import java.util.Objects;

public final class SessionCommand {
    public static final ImmutableSet SINGLE_CODE_SET = ImmutableSets.of(40010);
    /**
     * Holds the seven consecutive codes 50000 to 50006; they are null-checked and frozen in the
     * static block.
     */
    public static final ImmutableSet RANGE_CODE_SET;
    public static final String FIELD_COMMAND_CODE;
    public static final String FIELD_CUSTOM_ACTION;
    public static final String FIELD_CUSTOM_EXTRAS;
    public final int commandCode;
    public final String customAction;
    public final Bundle customExtras;

    static {
        Integer numValueOf = 50000;
        Integer numValueOf2 = 50001;
        Integer numValueOf3 = 50002;
        Integer numValueOf4 = 50003;
        Integer numValueOf5 = 50004;
        Integer numValueOf6 = 50005;
        Integer numValueOf7 = 50006;
        Object[] objArr = {numValueOf, numValueOf2, numValueOf3, numValueOf4, numValueOf5, numValueOf6, numValueOf7};
        ArrayChecks.checkElementsNotNull(7, objArr);
        RANGE_CODE_SET = ImmutableSets.construct(7, objArr);
        String utilInfo = androidx.media3.common.util.J_2.a;
        // The keys are the indexes written in base 36, so 0, 1 and 2 become "0", "1" and "2",
        // keeping bundles small.
        FIELD_COMMAND_CODE = Integer.toString(0, 36);
        FIELD_CUSTOM_ACTION = Integer.toString(1, 36);
        FIELD_CUSTOM_EXTRAS = Integer.toString(2, 36);
    }

    public SessionCommand(int commandCode) {
        // Code 0 is reserved for custom commands, which must use the Bundle-and-action constructor
        // instead.
        Checks.checkArgument("commandCode shouldn't be COMMAND_CODE_CUSTOM", commandCode != 0);
        this.commandCode = commandCode;
        this.customAction = "";
        this.customExtras = Bundle.EMPTY;
    }

    public static SessionCommand fromBundle(Bundle bundle) {
        // A missing code reads as 0 and selects the custom path, which needs FIELD_CUSTOM_ACTION
        // present; otherwise getClass throws NullPointerException.
        int code = bundle.getInt(FIELD_COMMAND_CODE, 0);
        if (code != 0) {
            return new SessionCommand(code);
        }
        String string = bundle.getString(FIELD_CUSTOM_ACTION);
        string.getClass();
        Bundle extras = androidx.media3.common.util.J_2.n(bundle.getBundle(FIELD_CUSTOM_EXTRAS));
        // Missing extras become Bundle.EMPTY.
        return new SessionCommand(extras == null ? Bundle.EMPTY : extras, string);
    }

    /**
     * All three fields are written even for predefined commands, whose action and extras are
     * empty.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(FIELD_COMMAND_CODE, this.commandCode);
        bundle.putString(FIELD_CUSTOM_ACTION, this.customAction);
        bundle.putBundle(FIELD_CUSTOM_EXTRAS, this.customExtras);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SessionCommand)) {
            return false;
        }
        SessionCommand sessionCommand = (SessionCommand) obj;
        int otherCode = sessionCommand.commandCode;
        return this.commandCode == otherCode && TextUtils.equals(this.customAction, sessionCommand.customAction);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.customAction, Integer.valueOf(this.commandCode));
    }

    /**
     * Custom commands always carry code 0. The extras are copied into a new Bundle, so later puts
     * on the caller's bundle are not seen here.
     */
    public SessionCommand(Bundle bundle, String customAction) {
        this.commandCode = 0;
        customAction.getClass();
        this.customAction = customAction;
        this.customExtras = new Bundle(Objects.requireNonNull(bundle));
    }
}
