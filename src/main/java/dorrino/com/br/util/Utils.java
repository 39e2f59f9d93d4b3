/*
 * Two helpers: a chunked copy between streams, and a mapping from a temperature text to the
 * drawable that displays it. The temperature method strips the unit, rounds to a whole degree and
 * picks one drawable per degree from -9 to 39, falling back to a no-data drawable otherwise.
 */
package dorrino.com.br.util;

import java.io.InputStream;
import java.io.OutputStream;

import dorrino.com.br.R;

public class Utils {
    /**
     * Leaves both streams open; closing them is the caller's job.
     */
    public static void CopyStream(InputStream is, OutputStream os){
        try {
            final int buffer_size = 1024;
            byte[] bytes = new byte[buffer_size];

            for (; ; ) {
                // read may return fewer than 1024 bytes, so only count bytes are written; -1 marks
                // the end of the stream.
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns a drawable resource id; for example "23.5C" loses its C, parses to 23.5, rounds to
     * 24 and yields p24.
     */
    public static int convicontemp(String temperatura) {

        // Kept for any rounded value without a case, such as 40 or -10, so out-of-range readings
        // show the no-data drawable.
        int output = R.drawable.tempsd;

        // Checked before parsing because a text holding "SD" is not a number; the match is
        // case-sensitive and may sit anywhere in the text.
        if (temperatura.contains("SD")) {
            output = R.drawable.tempsd;
        } else {
            // Every uppercase C is removed, so only that unit letter is expected; any other
            // non-numeric text makes parseFloat throw NumberFormatException, which is not caught
            // here.
            temperatura = temperatura.replace("C", "");

            // Float.parseFloat accepts a decimal point, not a comma, so "23,5C" throws here.
            float temp1 = Float.parseFloat(temperatura);
            // Arredonda para o inteiro mais proximo
            int temp = Math.round(temp1);

            // Halves round up: 23.4 gives 23, 23.5 gives 24, -2.7 gives -3 and -0.6 gives -1.
            switch (temp) {

                // Negative degrees use n drawables named by the absolute value, so -3 maps to n3,
                // and "-2.7C", rounding to -3, also shows n3.
                case -9:
                    output = R.drawable.n9;
                    break;

                case -8:
                    output = R.drawable.n8;
                    break;

                case -7:
                    output = R.drawable.n7;
                    break;

                case -6:
                    output = R.drawable.n6;
                    break;

                case -5:
                    output = R.drawable.n5;
                    break;

                case -4:
                    output = R.drawable.n4;
                    break;

                case -3:
                    output = R.drawable.n3;
                    break;

                case -2:
                    output = R.drawable.n2;
                    break;

                case -1:
                    output = R.drawable.n1;
                    break;

                // Zero starts the p series, so 0 and every positive degree up to 39 use p
                // drawables.
                case 0:
                    output = R.drawable.p0;
                    break;

                case 1:
                    output = R.drawable.p1;
                    break;

                case 2:
                    output = R.drawable.p2;
                    break;

                case 3:
                    output = R.drawable.p3;
                    break;

                case 4:
                    output = R.drawable.p4;
                    break;

                case 5:
                    output = R.drawable.p5;
                    break;

                case 6:
                    output = R.drawable.p6;
                    break;

                case 7:
                    output = R.drawable.p7;
                    break;

                case 8:
                    output = R.drawable.p8;
                    break;

                case 9:
                    output = R.drawable.p9;
                    break;

                case 10:
                    output = R.drawable.p10;
                    break;

                case 11:
                    output = R.drawable.p11;
                    break;

                case 12:
                    output = R.drawable.p12;
                    break;

                case 13:
                    output = R.drawable.p13;
                    break;

                case 14:
                    output = R.drawable.p14;
                    break;

                case 15:
                    output = R.drawable.p15;
                    break;

                case 16:
                    output = R.drawable.p16;
                    break;

                case 17:
                    output = R.drawable.p17;
                    break;

                case 18:
                    output = R.drawable.p18;
                    break;

                case 19:
                    output = R.drawable.p19;
                    break;

                case 20:
                    output = R.drawable.p20;
                    break;

                case 21:
                    output = R.drawable.p21;
                    break;

                case 22:
                    output = R.drawable.p22;
                    break;

                case 23:
                    output = R.drawable.p23;
                    break;

                case 24:
                    output = R.drawable.p24;
                    break;

                case 25:
                    output = R.drawable.p25;
                    break;

                case 26:
                    output = R.drawable.p26;
                    break;

                case 27:
                    output = R.drawable.p27;
                    break;

                case 28:
                    output = R.drawable.p28;
                    break;

                case 29:
                    output = R.drawable.p29;
                    break;

                case 30:
                    output = R.drawable.p30;
                    break;

                case 31:
                    output = R.drawable.p31;
                    break;

                case 32:
                    output = R.drawable.p32;
                    break;

                case 33:
                    output = R.drawable.p33;
                    break;

                case 34:
                    output = R.drawable.p34;
                    break;

                case 35:
                    output = R.drawable.p35;
                    break;

                case 36:
                    output = R.drawable.p36;
                    break;

                case 37:
                    output = R.drawable.p37;
                    break;

                case 38:
                    output = R.drawable.p38;
                    break;

                case 39:
                    output = R.drawable.p39;
                    break;

                // Valor de "sem dados"
                case -99:
                    // Same drawable as the default, so a -99 reading and an unmapped one look
                    // alike.
                    output = R.drawable.tempsd;
                    break;


            }
        }

        return output;
    }
}
