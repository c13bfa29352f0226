/*
 * Holds the notification channel settings and a table of user-visible notification strings chosen
 * once, at construction, from the device's default locale. The constructor turns the locale's
 * three-letter ISO 639 language code into a Language value and fills the map with that language's
 * translations. Any language other than French, German, Spanish or Italian gets the English set.
 * Each of five action keys maps to a short title, and each of five message keys maps to a
 * sentence.
 */
package com.calmeto.gangoffour;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TextResources
{
    /**
     * Serves as both the channel's ID and the builder's channel ID, so changing it creates a
     * separate channel on devices that already have this one.
     */
    public final String ChannelID = "GoFOnline";
    public final String ChannelName = "Gang of Four";
    /**
     * Passed to enableVibration on the channel, so it only matters when the channel is first
     * created.
     */
    public final boolean EnableVibration = true;
    /**
     * Every language branch fills the same ten keys, so a lookup of any other key returns null.
     */
    public final Map<String, String> Map;

    /**
     * GetLanguageForIso639_3 only ever yields fr_FR, de_DE, es_ES, it_IT or en_US. The other
     * constants have no case in the constructor and would fall to the English default.
     */
    enum Language
    {
        unknown,
        zh_CN,
        zh_CHS,
        zh_CHT,
        nl_NL,
        en_US,
        fr_FR,
        de_DE,
        it_IT,
        ja_JP,
        ko_KR,
        pt_PT,
        ru_RU,
        es_ES,
        sv_SE,
    }

    /**
     * The locale is read at construction, so a new instance is needed to pick up a changed device
     * language.
     */
    public TextResources ()
    {
        // Set the language information for the notification
        Map = new HashMap<String, String> ();

        // getISO3Language returns a three-letter code, e.g. "fra" for French, which maps to fr_FR.
        // A language without a case, such as Dutch "nld", falls through to en_US.
        Language currentLanguage = GetLanguageForIso639_3 (Locale.getDefault ().getISO3Language ());
        switch (currentLanguage)
        {
            // Action strings become the notification title, and message strings become the body
            // and ticker text.
            case es_ES:
                Map.put ("YOUR_TURN_ACTION", "Jugar");
                Map.put ("YT_INVITE_ACTION", "Jugar");
                Map.put ("YT_ROBOT_ACTION", "Jugar");
                Map.put ("INVITATION_ACTION", "Jugar");
                Map.put ("GAME_OVER_ACTION", "Partida finalizada");

                Map.put ("YOUR_TURN", "¡Es tu turno!");
                Map.put ("YOUR_TURN_INVITE", "¡Te han invitado a jugar!");
                Map.put ("YOUR_TURN_ROBOT", "¡Es tu turno!");
                Map.put ("CONFIRM_INVITATION", "¡Te han invitado a jugar!");
                Map.put ("GAME_OVER", "Acaba de terminar una partida.");
                break;
                
            case fr_FR:
                Map.put ("YOUR_TURN_ACTION", "Jouer");
                Map.put ("YT_INVITE_ACTION", "Jouer");
                Map.put ("YT_ROBOT_ACTION", "Jouer");
                Map.put ("INVITATION_ACTION", "Jouer");
                Map.put ("GAME_OVER_ACTION", "Partie terminée");

                Map.put ("YOUR_TURN", "C'est votre tour !");
                Map.put ("YOUR_TURN_INVITE", "Vous avez été invité à jouer !");
                Map.put ("YOUR_TURN_ROBOT", "C'est votre tour !");
                Map.put ("CONFIRM_INVITATION", "Vous avez été invité à jouer !");
                Map.put ("GAME_OVER", "Une partie vient de se finir");
                break;
                
            case de_DE:
                Map.put ("YOUR_TURN_ACTION", "Spielen");
                Map.put ("YT_INVITE_ACTION", "Spielen");
                Map.put ("YT_ROBOT_ACTION", "Spielen");
                Map.put ("INVITATION_ACTION", "Spielen");
                Map.put ("GAME_OVER_ACTION", "Partie beendet");

                Map.put ("YOUR_TURN", "Du bist am Zug!");
                Map.put ("YOUR_TURN_INVITE", "Du wurdest zu einem Spiel eingeladen!");
                Map.put ("YOUR_TURN_ROBOT", "Du bist am Zug!");
                Map.put ("CONFIRM_INVITATION", "Du wurdest zu einem Spiel eingeladen!");
                Map.put ("GAME_OVER", "Eine Partie wurde gerade beendet");
                break;

            case it_IT:
                Map.put ("YOUR_TURN_ACTION", "Gioca");
                Map.put ("YT_INVITE_ACTION", "Gioca");
                Map.put ("YT_ROBOT_ACTION", "Gioca");
                Map.put ("INVITATION_ACTION", "Gioca");
                Map.put ("GAME_OVER_ACTION", "Fine partita");

                Map.put ("YOUR_TURN", "È il tuo turno!");
                Map.put ("YOUR_TURN_INVITE", "Hai ricevuto un invito a giocare!");
                Map.put ("YOUR_TURN_ROBOT", "È il tuo turno!");
                Map.put ("CONFIRM_INVITATION", "Hai ricevuto un invito a giocare!");
                Map.put ("GAME_OVER", "La partita è terminata.");
                break;
                
            // Any Language without its own case, including unknown, lands here, so every instance
            // holds all ten keys.
            case en_US:
            default:
                Map.put ("YOUR_TURN_ACTION", "Play");
                Map.put ("YT_INVITE_ACTION", "Play");
                Map.put ("YT_ROBOT_ACTION", "Play");
                Map.put ("INVITATION_ACTION", "Play");
                Map.put ("GAME_OVER_ACTION", "Game Over");

                Map.put ("YOUR_TURN", "It is now your turn!");
                Map.put ("YOUR_TURN_INVITE", "It's your turn");
                Map.put ("YOUR_TURN_ROBOT", "It is now your turn!");
                Map.put ("CONFIRM_INVITATION", "You have been invited to play!");
                Map.put ("GAME_OVER", "A game just finished");
                break;
        }
    }

    /**
     * Matching is exact on the codes that getISO3Language returns, such as "deu" for German. Any
     * other code yields en_US, so adding a language needs both a case here and a branch in the
     * constructor.
     */
    private static Language GetLanguageForIso639_3 (String isoCode)
    {
        switch (isoCode)
        {
            case "fra":
                return Language.fr_FR;

            case "deu":
                return Language.de_DE;

            case "spa":
                return Language.es_ES;

            case "ita":
                return Language.it_IT;

            default:
                return Language.en_US;
        }
    }
}
