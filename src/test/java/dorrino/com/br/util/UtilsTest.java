/*
 * Checks how convicontemp maps a temperature string to a drawable: it rounds to the nearest
 * integer with .5 going up, as 23.5 gives p24, and accepts a trailing C, while "SD" and "40" both
 * give tempsd.
 */
package dorrino.com.br.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import dorrino.com.br.R;

public class UtilsTest {

    @Test
    public void temperatureIconIsThatOfTheNearestInteger() {
        assertEquals(R.drawable.n3, Utils.convicontemp("-2.7"));
        assertEquals(R.drawable.n1, Utils.convicontemp("-0.6C"));
        assertEquals(R.drawable.p23, Utils.convicontemp("23.4"));
        assertEquals(R.drawable.p24, Utils.convicontemp("23.5C"));
        assertEquals(R.drawable.tempsd, Utils.convicontemp("SD"));
        assertEquals(R.drawable.tempsd, Utils.convicontemp("40"));
    }
}
