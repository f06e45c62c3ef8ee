/*
 * Supplies two shared error callbacks for ApiClient.request. Both kinds cast the exception and the
 * Boolean flag and return Unit without further action, so a failed request is simply dropped;
 * arguments of other types would throw ClassCastException.
 */
package app.click;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorCallback implements Function2
{
    public static final ErrorCallback ignoreErrors = new ErrorCallback(0);
    public static final ErrorCallback ignoreErrorsAlt = new ErrorCallback(1);
    public final int kind;

    public ErrorCallback(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object exception, Object flag)
    {
        switch(this.kind)
        {
            case 0:
            {
                Exception e = (Exception)exception;
                ((Boolean)flag).booleanValue();
                return Unit.INSTANCE;
            }
            default:
            {
                Exception e = (Exception)exception;
                ((Boolean)flag).booleanValue();
                return Unit.INSTANCE;
            }
        }
    }
}
