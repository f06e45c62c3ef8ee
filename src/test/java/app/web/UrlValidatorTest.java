package app.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The address bar opens bare host addresses as URLs and searches for anything else that is no URL. */
public class UrlValidatorTest {
    @Test
    public void hostAddressesWithOrWithoutSchemeAndPort() {
        assertTrue(UrlValidator.isHostAddress("192.168.1.20"));
        assertTrue(UrlValidator.isHostAddress("http://10.0.0.1:8080"));
        assertTrue(UrlValidator.isHostAddress("fe80:0:0:0:202:b3ff:fe1e:8329"));
    }

    @Test
    public void outOfRangeOctetsAndWordsAreNoHostAddress() {
        assertFalse(UrlValidator.isHostAddress("256.1.1.1"));
        assertFalse(UrlValidator.isHostAddress("1.2.3"));
        assertFalse(UrlValidator.isHostAddress("weather tomorrow"));
        assertFalse(UrlValidator.isHostAddress("https://"));
    }
}
