/*
 * Maps a 16-point compass abbreviation to the name of a wind icon, returned as text rather than a
 * resource id. Each cardinal point has its own icon (E 1, N 4, S 7, W 8), and each diagonal shares
 * one with its two neighbours (NE group 2, NW group 3, SE group 5, SW group 6).
 */
package dorrino.com.br.util;

public class Vento {

    public static String getIconeByDir(String Dir){

        String Icone = "";

        // String switch matching is exact and case-sensitive, and a null Dir throws
        // NullPointerException.
        switch (Dir){
            case "SE":
                Icone = "i_wind_5";
                break;

            case "ESE":
                Icone = "i_wind_5";
                break;

            case "SSE":
                Icone = "i_wind_5";
                break;

            case "S":
                Icone = "i_wind_7";
                break;

            case "SW":
                Icone = "i_wind_6";
                break;

            case "WSW":
                Icone = "i_wind_6";
                break;

            case "SSW":
                Icone = "i_wind_6";
                break;

            case "W":
                Icone = "i_wind_8";
                break;
            case "WNW":
                Icone = "i_wind_3";
                break;
            case "NNW":
                Icone = "i_wind_3";
                break;
            case "NW":
                Icone = "i_wind_3";
                break;
            case "N":
                Icone = "i_wind_4";
                break;
            case "NNE":
                Icone = "i_wind_2";
                break;
            case "NE":
                Icone = "i_wind_2";
                break;
            case "ENE":
                Icone = "i_wind_2";
                break;
            case "E":
                Icone = "i_wind_1";
                break;
            default:
                // Any unlisted text, including lowercase directions, gets the same icon as W.
                Icone = "i_wind_8";
                break;
        }

        return Icone;
    }

}
