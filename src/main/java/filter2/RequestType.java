/*
 * Enumerates request and filter kinds, each tagged with a numeric string code from 0 to 22 in
 * declaration order.
 */
package filter2;

import com.google.common.collect.ImmutableSet;

public enum RequestType
{
    Undefined("0"),
    Script("1"),
    Image("2"),
    Domain("3"),
    Stylesheet("4"),
    Object("5"),
    XmlHttpRequest("6"),
    SubDocument("7"),
    Ping("8"),
    WebSocket("9"),
    WebRTC("10"),
    Document("11"),
    ElemHide("12"),
    GenericHide("13"),
    GenericBlock("14"),
    Popup("15"),
    Font("16"),
    Media("17"),
    Other("18"),
    MatchCase("19"),
    ThirdParty("20"),
    PlainText("21"),
    All("22");

    RequestType(String s)
    {
        this.value = s;
    }

    /**
     * Set once per constant by the constructor; for example, Image.value is "2".
     */
    public final String value;

    static
    {
        ImmutableSet.of("17", "16", "15", "11", "7",
                "6", new String[]{"4", "2", "1",
                        "18"});
    }
}
