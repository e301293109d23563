/*
 * Holds one parsed JSON object whose keys are place names, with each key mapped to a list of
 * strings and stored in its own private List<String> field. Gson reads and writes these fields
 * directly by reflection and uses each @SerializedName value as the exact JSON key, so the getters
 * and setters serve the rest of the program and take no part in parsing. A key missing from the
 * input leaves its field null, and the matching getter returns that null. The fields are the only
 * state, and no call order is needed. Getters hand back the stored list itself, and setters keep
 * the reference they are given.
 */
package com.draveto.xinalive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one that leaves every list
 * null. Gson can create the instance through it and then assign only the fields whose keys occur
 * in the input. No field is final, so both Gson and the setters can replace any list at any time.
 */
public class CountryModel {
    /**
     * The annotation sets the JSON key, not the Java name. Renaming the field Afghanistan keeps
     * parsing working. Editing the string "Afghanistan" makes Gson skip that input key and leave
     * the field null, with no error, because keys that match no field are ignored.
     */
    @SerializedName("Afghanistan")
    private List<String> Afghanistan;
    /**
     * Gson matches keys exactly and case-sensitively. An input key spelled "albania" or "ALBANIA"
     * matches no field here and is dropped, so getAlbania would return null.
     */
    @SerializedName("Albania")
    private List<String> Albania;
    /**
     * An input of "Algeria": null leaves this field null, while "Algeria": [] gives an empty list.
     * Code that reads getAlgeria has to tell these two cases apart if the difference matters to
     * it.
     */
    @SerializedName("Algeria")
    private List<String> Algeria;
    /**
     * The key contains a space, which a Java identifier cannot hold, so only the annotation links
     * "American Samoa" to AmericanSamoa. Without it, Gson's default identity naming would look for
     * the key "AmericanSamoa" and never match the input.
     */
    @SerializedName("American Samoa")
    private List<String> AmericanSamoa;
    @SerializedName("Andorra")
    private List<String> Andorra;
    @SerializedName("Angola")
    private List<String> Angola;
    @SerializedName("Anguilla")
    private List<String> Anguilla;
    /**
     * Gson expects a JSON array of strings under this key, as it does for every other field. An
     * object or a bare number under "Antarctica" makes the whole parse fail with a
     * JsonSyntaxException; it does not just leave this one field empty.
     */
    @SerializedName("Antarctica")
    private List<String> Antarctica;
    /**
     * The field spells "and" in lowercase (AntiguaandBarbuda), while its getter and setter
     * capitalise it as AntiguaAndBarbuda. A text search for one spelling therefore misses the
     * other.
     */
    @SerializedName("Antigua and Barbuda")
    private List<String> AntiguaandBarbuda;
    @SerializedName("Argentina")
    private List<String> Argentina;
    @SerializedName("Armenia")
    private List<String> Armenia;
    @SerializedName("Aruba")
    private List<String> Aruba;
    @SerializedName("Australia")
    private List<String> Australia;
    @SerializedName("Austria")
    private List<String> Austria;
    @SerializedName("Azerbaijan")
    private List<String> Azerbaijan;
    @SerializedName("Bahamas")
    private List<String> Bahamas;
    @SerializedName("Bahrain")
    private List<String> Bahrain;
    @SerializedName("Bangladesh")
    private List<String> Bangladesh;
    @SerializedName("Barbados")
    private List<String> Barbados;
    @SerializedName("Belarus")
    private List<String> Belarus;
    @SerializedName("Belgium")
    private List<String> Belgium;
    @SerializedName("Belize")
    private List<String> Belize;
    @SerializedName("Benin")
    private List<String> Benin;
    @SerializedName("Bermuda")
    private List<String> Bermuda;
    @SerializedName("Bhutan")
    private List<String> Bhutan;
    @SerializedName("Bolivia")
    private List<String> Bolivia;
    @SerializedName("Bonaire")
    private List<String> Bonaire;
    /**
     * The field uses the same lowercase "and" pattern, and the accessors are
     * getBosniaAndHerzegovina and setBosniaAndHerzegovina. The JSON key, the field and the
     * accessors thus use three different spellings of one name.
     */
    @SerializedName("Bosnia and Herzegovina")
    private List<String> BosniaandHerzegovina;
    @SerializedName("Botswana")
    private List<String> Botswana;
    @SerializedName("Brazil")
    private List<String> Brazil;
    /**
     * Four words in the key become one identifier by dropping only the spaces. Each word keeps its
     * capital letter, so the accessor names here match the field name exactly.
     */
    @SerializedName("British Indian Ocean Territory")
    private List<String> BritishIndianOceanTerritory;
    @SerializedName("British Virgin Islands")
    private List<String> BritishVirginIslands;
    @SerializedName("Brunei")
    private List<String> Brunei;
    @SerializedName("Bulgaria")
    private List<String> Bulgaria;
    @SerializedName("Burkina Faso")
    private List<String> BurkinaFaso;
    @SerializedName("Burundi")
    private List<String> Burundi;
    @SerializedName("Cambodia")
    private List<String> Cambodia;
    @SerializedName("Cameroon")
    private List<String> Cameroon;
    @SerializedName("Canada")
    private List<String> Canada;
    @SerializedName("Cape Verde")
    private List<String> CapeVerde;
    @SerializedName("Cayman Islands")
    private List<String> CaymanIslands;
    @SerializedName("Central African Republic")
    private List<String> CentralAfricanRepublic;
    @SerializedName("Chad")
    private List<String> Chad;
    @SerializedName("Chile")
    private List<String> Chile;
    @SerializedName("China")
    private List<String> China;
    @SerializedName("Christmas Island")
    private List<String> ChristmasIsland;
    /**
     * The square brackets are literal characters of the key, and Gson gives them no special
     * meaning. The input must read "Cocos [Keeling] Islands" exactly, brackets and spaces
     * included, for CocosKeelingIslands to be filled.
     */
    @SerializedName("Cocos [Keeling] Islands")
    private List<String> CocosKeelingIslands;
    @SerializedName("Colombia")
    private List<String> Colombia;
    @SerializedName("Comoros")
    private List<String> Comoros;
    /**
     * "Congo" and "Republic of the Congo" are separate keys bound to separate fields, so an input
     * that carries both fills both. Gson rejects a class only when two fields share one serialized
     * name, and these two do not.
     */
    @SerializedName("Congo")
    private List<String> Congo;
    @SerializedName("Cook Islands")
    private List<String> CookIslands;
    @SerializedName("Costa Rica")
    private List<String> CostaRica;
    @SerializedName("Croatia")
    private List<String> Croatia;
    @SerializedName("Cuba")
    private List<String> Cuba;
    /**
     * The key contains a non-ASCII letter, while the field name Curacao is plain ASCII. The source
     * file must be compiled with the encoding it was saved in; otherwise the annotation string
     * changes and no input key matches it. Gson also compares characters as given and does not
     * normalise Unicode forms.
     */
    @SerializedName("Curaçao")
    private List<String> Curacao;
    @SerializedName("Cyprus")
    private List<String> Cyprus;
    @SerializedName("Czech Republic")
    private List<String> CzechRepublic;
    @SerializedName("Denmark")
    private List<String> Denmark;
    @SerializedName("Djibouti")
    private List<String> Djibouti;
    /**
     * Gson matches on the whole key, so "Dominica" never picks up data meant for "Dominican
     * Republic" below. Each input key lands in at most one field.
     */
    @SerializedName("Dominica")
    private List<String> Dominica;
    @SerializedName("Dominican Republic")
    private List<String> DominicanRepublic;
    @SerializedName("East Timor")
    private List<String> EastTimor;
    @SerializedName("Ecuador")
    private List<String> Ecuador;
    @SerializedName("Egypt")
    private List<String> Egypt;
    @SerializedName("El Salvador")
    private List<String> ElSalvador;
    @SerializedName("Equatorial Guinea")
    private List<String> EquatorialGuinea;
    @SerializedName("Eritrea")
    private List<String> Eritrea;
    @SerializedName("Estonia")
    private List<String> Estonia;
    @SerializedName("Ethiopia")
    private List<String> Ethiopia;
    @SerializedName("Falkland Islands")
    private List<String> FalklandIslands;
    @SerializedName("Faroe Islands")
    private List<String> FaroeIslands;
    /**
     * The field keeps "of" in lowercase (FederatedStatesofMicronesia), but the accessors spell it
     * "Of". Java treats the two as unrelated names, so search for both spellings when tracing
     * uses.
     */
    @SerializedName("Federated States of Micronesia")
    private List<String> FederatedStatesofMicronesia;
    @SerializedName("Fiji")
    private List<String> Fiji;
    @SerializedName("Finland")
    private List<String> Finland;
    @SerializedName("France")
    private List<String> France;
    @SerializedName("French Guiana")
    private List<String> FrenchGuiana;
    @SerializedName("French Polynesia")
    private List<String> FrenchPolynesia;
    @SerializedName("French Southern Territories")
    private List<String> FrenchSouthernTerritories;
    @SerializedName("Gabon")
    private List<String> Gabon;
    @SerializedName("Gambia")
    private List<String> Gambia;
    @SerializedName("Georgia")
    private List<String> Georgia;
    @SerializedName("Germany")
    private List<String> Germany;
    @SerializedName("Ghana")
    private List<String> Ghana;
    @SerializedName("Gibraltar")
    private List<String> Gibraltar;
    @SerializedName("Greece")
    private List<String> Greece;
    @SerializedName("Greenland")
    private List<String> Greenland;
    @SerializedName("Grenada")
    private List<String> Grenada;
    @SerializedName("Guadeloupe")
    private List<String> Guadeloupe;
    @SerializedName("Guam")
    private List<String> Guam;
    @SerializedName("Guatemala")
    private List<String> Guatemala;
    @SerializedName("Guernsey")
    private List<String> Guernsey;
    @SerializedName("Guinea")
    private List<String> Guinea;
    /**
     * The hyphen is part of the key and is simply removed from the identifier, because a hyphen
     * cannot appear in a Java name. An input key written "Guinea Bissau", with a space instead,
     * would not match.
     */
    @SerializedName("Guinea-Bissau")
    private List<String> GuineaBissau;
    @SerializedName("Guyana")
    private List<String> Guyana;
    @SerializedName("Haiti")
    private List<String> Haiti;
    /**
     * The key is the full formal name. An input keyed just "Jordan" matches no field in this class
     * and is ignored.
     */
    @SerializedName("Hashemite Kingdom of Jordan")
    private List<String> HashemiteKingdomofJordan;
    @SerializedName("Honduras")
    private List<String> Honduras;
    @SerializedName("Hong Kong")
    private List<String> HongKong;
    @SerializedName("Hungary")
    private List<String> Hungary;
    @SerializedName("Iceland")
    private List<String> Iceland;
    @SerializedName("India")
    private List<String> India;
    @SerializedName("Indonesia")
    private List<String> Indonesia;
    @SerializedName("Iran")
    private List<String> Iran;
    @SerializedName("Iraq")
    private List<String> Iraq;
    @SerializedName("Ireland")
    private List<String> Ireland;
    /**
     * The field uses the lowercase "of" pattern, IsleofMan, while the accessors read getIsleOfMan
     * and setIsleOfMan.
     */
    @SerializedName("Isle of Man")
    private List<String> IsleofMan;
    @SerializedName("Israel")
    private List<String> Israel;
    @SerializedName("Italy")
    private List<String> Italy;
    @SerializedName("Ivory Coast")
    private List<String> IvoryCoast;
    @SerializedName("Jamaica")
    private List<String> Jamaica;
    @SerializedName("Japan")
    private List<String> Japan;
    @SerializedName("Jersey")
    private List<String> Jersey;
    /**
     * Unlike the country fields, this field's Java name says nothing about its key. It is read and
     * written through getJsonMember and setJsonMember, and on output Gson writes it under the
     * annotated key like any other field.
     */
    @SerializedName("")
    private List<String> jsonMember;
    @SerializedName("Kazakhstan")
    private List<String> Kazakhstan;
    @SerializedName("Kenya")
    private List<String> Kenya;
    @SerializedName("Kiribati")
    private List<String> Kiribati;
    @SerializedName("Kosovo")
    private List<String> Kosovo;
    @SerializedName("Kuwait")
    private List<String> Kuwait;
    @SerializedName("Kyrgyzstan")
    private List<String> Kyrgyzstan;
    /**
     * This field is declared among the K and L entries rather than under A. Gson finds fields by
     * key, not by position, so moving the declaration changes nothing. The key begins with a
     * non-ASCII letter, while the field and its accessors use plain Aland.
     */
    @SerializedName("Åland")
    private List<String> Aland;
    @SerializedName("Laos")
    private List<String> Laos;
    @SerializedName("Latvia")
    private List<String> Latvia;
    @SerializedName("Lebanon")
    private List<String> Lebanon;
    @SerializedName("Lesotho")
    private List<String> Lesotho;
    @SerializedName("Liberia")
    private List<String> Liberia;
    @SerializedName("Libya")
    private List<String> Libya;
    @SerializedName("Liechtenstein")
    private List<String> Liechtenstein;
    @SerializedName("Luxembourg")
    private List<String> Luxembourg;
    @SerializedName("Macao")
    private List<String> Macao;
    @SerializedName("Macedonia")
    private List<String> Macedonia;
    @SerializedName("Madagascar")
    private List<String> Madagascar;
    @SerializedName("Malawi")
    private List<String> Malawi;
    @SerializedName("Malaysia")
    private List<String> Malaysia;
    @SerializedName("Maldives")
    private List<String> Maldives;
    @SerializedName("Mali")
    private List<String> Mali;
    @SerializedName("Malta")
    private List<String> Malta;
    @SerializedName("Marshall Islands")
    private List<String> MarshallIslands;
    @SerializedName("Martinique")
    private List<String> Martinique;
    @SerializedName("Mauritania")
    private List<String> Mauritania;
    @SerializedName("Mauritius")
    private List<String> Mauritius;
    @SerializedName("Mayotte")
    private List<String> Mayotte;
    @SerializedName("Mexico")
    private List<String> Mexico;
    @SerializedName("Monaco")
    private List<String> Monaco;
    @SerializedName("Mongolia")
    private List<String> Mongolia;
    @SerializedName("Montenegro")
    private List<String> Montenegro;
    @SerializedName("Montserrat")
    private List<String> Montserrat;
    @SerializedName("Morocco")
    private List<String> Morocco;
    @SerializedName("Mozambique")
    private List<String> Mozambique;
    /**
     * As with the Cocos key, the brackets here are literal parts of "Myanmar [Burma]". The
     * identifier MyanmarBurma keeps both words and drops the brackets and the space.
     */
    @SerializedName("Myanmar [Burma]")
    private List<String> MyanmarBurma;
    @SerializedName("Namibia")
    private List<String> Namibia;
    @SerializedName("Nauru")
    private List<String> Nauru;
    @SerializedName("Nepal")
    private List<String> Nepal;
    @SerializedName("Netherlands")
    private List<String> Netherlands;
    @SerializedName("New Caledonia")
    private List<String> NewCaledonia;
    @SerializedName("New Zealand")
    private List<String> NewZealand;
    @SerializedName("Nicaragua")
    private List<String> Nicaragua;
    @SerializedName("Niger")
    private List<String> Niger;
    @SerializedName("Nigeria")
    private List<String> Nigeria;
    @SerializedName("Niue")
    private List<String> Niue;
    @SerializedName("Norfolk Island")
    private List<String> NorfolkIsland;
    @SerializedName("North Korea")
    private List<String> NorthKorea;
    @SerializedName("Northern Mariana Islands")
    private List<String> NorthernMarianaIslands;
    @SerializedName("Norway")
    private List<String> Norway;
    @SerializedName("Oman")
    private List<String> Oman;
    @SerializedName("Pakistan")
    private List<String> Pakistan;
    @SerializedName("Palau")
    private List<String> Palau;
    @SerializedName("Palestine")
    private List<String> Palestine;
    @SerializedName("Panama")
    private List<String> Panama;
    @SerializedName("Papua New Guinea")
    private List<String> PapuaNewGuinea;
    @SerializedName("Paraguay")
    private List<String> Paraguay;
    @SerializedName("Peru")
    private List<String> Peru;
    @SerializedName("Philippines")
    private List<String> Philippines;
    @SerializedName("Pitcairn Islands")
    private List<String> PitcairnIslands;
    @SerializedName("Poland")
    private List<String> Poland;
    @SerializedName("Portugal")
    private List<String> Portugal;
    @SerializedName("Puerto Rico")
    private List<String> PuertoRico;
    @SerializedName("Qatar")
    private List<String> Qatar;
    /**
     * As with Curaçao, the accented letter appears only in the annotation string. The field
     * Reunion and its accessors are ASCII, and placing this key before the "Republic of" entries
     * has no effect on matching.
     */
    @SerializedName("Réunion")
    private List<String> Reunion;
    /**
     * The "Republic of" keys are matched literally. An input that uses a short form such as
     * "Lithuania" or "Moldova" fills nothing, because no field carries those keys.
     */
    @SerializedName("Republic of Korea")
    private List<String> RepublicofKorea;
    @SerializedName("Republic of Lithuania")
    private List<String> RepublicofLithuania;
    @SerializedName("Republic of Moldova")
    private List<String> RepublicofMoldova;
    @SerializedName("Republic of the Congo")
    private List<String> RepublicoftheCongo;
    @SerializedName("Romania")
    private List<String> Romania;
    @SerializedName("Russia")
    private List<String> Russia;
    @SerializedName("Rwanda")
    private List<String> Rwanda;
    /**
     * The key has accented vowels and a tilde, and all of them are dropped from the identifier.
     * Unlike the other multi-word fields, this one capitalises "And", so SaoTomeAndPrincipe
     * matches its accessor names exactly.
     */
    @SerializedName("São Tomé and Príncipe")
    private List<String> SaoTomeAndPrincipe;
    /**
     * The field name SaintBarthelemy drops both the hyphen and the accented é. The input key must
     * contain them exactly, with é in the same Unicode form, for Gson to fill this field.
     */
    @SerializedName("Saint-Barthélemy")
    private List<String> SaintBarthelemy;
    /**
     * The setter for this field names its parameter SaintHelena, exactly like the field. That is
     * why the setter has to write through this.
     */
    @SerializedName("Saint Helena")
    private List<String> SaintHelena;
    @SerializedName("Saint Kitts and Nevis")
    private List<String> SaintKittsandNevis;
    @SerializedName("Saint Lucia")
    private List<String> SaintLucia;
    @SerializedName("Saint Martin")
    private List<String> SaintMartin;
    @SerializedName("Saint Pierre and Miquelon")
    private List<String> SaintPierreandMiquelon;
    /**
     * The field spells "and" and "the" in lowercase (SaintVincentandtheGrenadines), while the
     * accessors capitalise both words.
     */
    @SerializedName("Saint Vincent and the Grenadines")
    private List<String> SaintVincentandtheGrenadines;
    @SerializedName("Samoa")
    private List<String> Samoa;
    @SerializedName("San Marino")
    private List<String> SanMarino;
    @SerializedName("Saudi Arabia")
    private List<String> SaudiArabia;
    @SerializedName("Senegal")
    private List<String> Senegal;
    @SerializedName("Serbia")
    private List<String> Serbia;
    @SerializedName("Seychelles")
    private List<String> Seychelles;
    @SerializedName("Sierra Leone")
    private List<String> SierraLeone;
    @SerializedName("Singapore")
    private List<String> Singapore;
    @SerializedName("Sint Maarten")
    private List<String> SintMaarten;
    @SerializedName("Slovakia")
    private List<String> Slovakia;
    @SerializedName("Slovenia")
    private List<String> Slovenia;
    @SerializedName("Solomon Islands")
    private List<String> SolomonIslands;
    @SerializedName("Somalia")
    private List<String> Somalia;
    @SerializedName("South Africa")
    private List<String> SouthAfrica;
    /**
     * This is the longest key. Nine words collapse into SouthGeorgiaandtheSouthSandwichIslands,
     * and the accessors capitalise "And" and "The".
     */
    @SerializedName("South Georgia and the South Sandwich Islands")
    private List<String> SouthGeorgiaandtheSouthSandwichIslands;
    @SerializedName("South Sudan")
    private List<String> SouthSudan;
    @SerializedName("Spain")
    private List<String> Spain;
    @SerializedName("Sri Lanka")
    private List<String> SriLanka;
    @SerializedName("Sudan")
    private List<String> Sudan;
    @SerializedName("Suriname")
    private List<String> Suriname;
    @SerializedName("Svalbard and Jan Mayen")
    private List<String> SvalbardandJanMayen;
    @SerializedName("Swaziland")
    private List<String> Swaziland;
    @SerializedName("Sweden")
    private List<String> Sweden;
    @SerializedName("Switzerland")
    private List<String> Switzerland;
    @SerializedName("Syria")
    private List<String> Syria;
    @SerializedName("Taiwan")
    private List<String> Taiwan;
    @SerializedName("Tajikistan")
    private List<String> Tajikistan;
    @SerializedName("Tanzania")
    private List<String> Tanzania;
    @SerializedName("Thailand")
    private List<String> Thailand;
    @SerializedName("Togo")
    private List<String> Togo;
    @SerializedName("Tokelau")
    private List<String> Tokelau;
    @SerializedName("Tonga")
    private List<String> Tonga;
    @SerializedName("Trinidad and Tobago")
    private List<String> TrinidadandTobago;
    @SerializedName("Tunisia")
    private List<String> Tunisia;
    @SerializedName("Turkey")
    private List<String> Turkey;
    @SerializedName("Turkmenistan")
    private List<String> Turkmenistan;
    @SerializedName("Turks and Caicos Islands")
    private List<String> TurksandCaicosIslands;
    @SerializedName("Tuvalu")
    private List<String> Tuvalu;
    /**
     * The periods are literal characters of the key; Gson does not read dots as a path into nested
     * objects. The field drops them and keeps the capitals, giving USMinorOutlyingIslands.
     */
    @SerializedName("U.S. Minor Outlying Islands")
    private List<String> USMinorOutlyingIslands;
    /**
     * The leading capitals from the abbreviation carry into the accessors as getUSVirginIslands
     * and setUSVirginIslands.
     */
    @SerializedName("U.S. Virgin Islands")
    private List<String> USVirginIslands;
    @SerializedName("Uganda")
    private List<String> Uganda;
    @SerializedName("Ukraine")
    private List<String> Ukraine;
    @SerializedName("United Arab Emirates")
    private List<String> UnitedArabEmirates;
    @SerializedName("United Kingdom")
    private List<String> UnitedKingdom;
    @SerializedName("United States")
    private List<String> UnitedStates;
    @SerializedName("Uruguay")
    private List<String> Uruguay;
    @SerializedName("Uzbekistan")
    private List<String> Uzbekistan;
    @SerializedName("Vanuatu")
    private List<String> Vanuatu;
    @SerializedName("Vatican City")
    private List<String> VaticanCity;
    @SerializedName("Venezuela")
    private List<String> Venezuela;
    @SerializedName("Vietnam")
    private List<String> Vietnam;
    /**
     * The field keeps a lowercase "and" (WallisandFutuna), while the accessors use
     * WallisAndFutuna.
     */
    @SerializedName("Wallis and Futuna")
    private List<String> WallisandFutuna;
    @SerializedName("Yemen")
    private List<String> Yemen;
    @SerializedName("Zambia")
    private List<String> Zambia;
    @SerializedName("Zimbabwe")
    private List<String> Zimbabwe;

    /**
     * Like every getter below, this one only reads the field. Calling it before parsing or setting
     * returns null, not an empty list.
     */
    public List<String> getAfghanistan() {
        // The field itself is returned, not a copy. Adding to or clearing the returned list
        // changes what every later call sees and what Gson writes if this object is serialized.
        return Afghanistan;
    }

    public List<String> getAlbania() {
        return Albania;
    }

    public List<String> getAlgeria() {
        return Algeria;
    }

    public List<String> getAmericanSamoa() {
        return AmericanSamoa;
    }

    public List<String> getAndorra() {
        return Andorra;
    }

    public List<String> getAngola() {
        return Angola;
    }

    public List<String> getAnguilla() {
        return Anguilla;
    }

    public List<String> getAntarctica() {
        return Antarctica;
    }

    /**
     * The accessor capitalises "And", while the field it returns is AntiguaandBarbuda.
     */
    public List<String> getAntiguaAndBarbuda() {
        return AntiguaandBarbuda;
    }

    public List<String> getArgentina() {
        return Argentina;
    }

    public List<String> getArmenia() {
        return Armenia;
    }

    public List<String> getAruba() {
        return Aruba;
    }

    public List<String> getAustralia() {
        return Australia;
    }

    public List<String> getAustria() {
        return Austria;
    }

    public List<String> getAzerbaijan() {
        return Azerbaijan;
    }

    public List<String> getBahamas() {
        return Bahamas;
    }

    public List<String> getBahrain() {
        return Bahrain;
    }

    public List<String> getBangladesh() {
        return Bangladesh;
    }

    public List<String> getBarbados() {
        return Barbados;
    }

    public List<String> getBelarus() {
        return Belarus;
    }

    public List<String> getBelgium() {
        return Belgium;
    }

    public List<String> getBelize() {
        return Belize;
    }

    public List<String> getBenin() {
        return Benin;
    }

    public List<String> getBermuda() {
        return Bermuda;
    }

    public List<String> getBhutan() {
        return Bhutan;
    }

    public List<String> getBolivia() {
        return Bolivia;
    }

    public List<String> getBonaire() {
        return Bonaire;
    }

    public List<String> getBosniaAndHerzegovina() {
        return BosniaandHerzegovina;
    }

    public List<String> getBotswana() {
        return Botswana;
    }

    public List<String> getBrazil() {
        return Brazil;
    }

    public List<String> getBritishIndianOceanTerritory() {
        return BritishIndianOceanTerritory;
    }

    public List<String> getBritishVirginIslands() {
        return BritishVirginIslands;
    }

    public List<String> getBrunei() {
        return Brunei;
    }

    public List<String> getBulgaria() {
        return Bulgaria;
    }

    public List<String> getBurkinaFaso() {
        return BurkinaFaso;
    }

    public List<String> getBurundi() {
        return Burundi;
    }

    public List<String> getCambodia() {
        return Cambodia;
    }

    public List<String> getCameroon() {
        return Cameroon;
    }

    public List<String> getCanada() {
        return Canada;
    }

    public List<String> getCapeVerde() {
        return CapeVerde;
    }

    public List<String> getCaymanIslands() {
        return CaymanIslands;
    }

    public List<String> getCentralAfricanRepublic() {
        return CentralAfricanRepublic;
    }

    public List<String> getChad() {
        return Chad;
    }

    public List<String> getChile() {
        return Chile;
    }

    public List<String> getChina() {
        return China;
    }

    public List<String> getChristmasIsland() {
        return ChristmasIsland;
    }

    /**
     * The bracketed word from the key appears in this accessor name without brackets, so callers
     * never handle the literal key spelling.
     */
    public List<String> getCocosKeelingIslands() {
        return CocosKeelingIslands;
    }

    public List<String> getColombia() {
        return Colombia;
    }

    public List<String> getComoros() {
        return Comoros;
    }

    /**
     * This returns only the list stored under "Congo". Data under "Republic of the Congo" is read
     * through getRepublicOfTheCongo.
     */
    public List<String> getCongo() {
        return Congo;
    }

    public List<String> getCookIslands() {
        return CookIslands;
    }

    public List<String> getCostaRica() {
        return CostaRica;
    }

    public List<String> getCroatia() {
        return Croatia;
    }

    public List<String> getCuba() {
        return Cuba;
    }

    /**
     * Callers use this ASCII name while the stored data came from the key with ç. Nothing in the
     * accessor depends on that character.
     */
    public List<String> getCuracao() {
        return Curacao;
    }

    public List<String> getCyprus() {
        return Cyprus;
    }

    public List<String> getCzechRepublic() {
        return CzechRepublic;
    }

    public List<String> getDenmark() {
        return Denmark;
    }

    public List<String> getDjibouti() {
        return Djibouti;
    }

    public List<String> getDominica() {
        return Dominica;
    }

    public List<String> getDominicanRepublic() {
        return DominicanRepublic;
    }

    public List<String> getEastTimor() {
        return EastTimor;
    }

    public List<String> getEcuador() {
        return Ecuador;
    }

    public List<String> getEgypt() {
        return Egypt;
    }

    public List<String> getElSalvador() {
        return ElSalvador;
    }

    public List<String> getEquatorialGuinea() {
        return EquatorialGuinea;
    }

    public List<String> getEritrea() {
        return Eritrea;
    }

    public List<String> getEstonia() {
        return Estonia;
    }

    public List<String> getEthiopia() {
        return Ethiopia;
    }

    public List<String> getFalklandIslands() {
        return FalklandIslands;
    }

    public List<String> getFaroeIslands() {
        return FaroeIslands;
    }

    /**
     * The accessor reads FederatedStatesofMicronesia, whose lowercase "of" differs from the "Of"
     * in this method name.
     */
    public List<String> getFederatedStatesOfMicronesia() {
        return FederatedStatesofMicronesia;
    }

    public List<String> getFiji() {
        return Fiji;
    }

    public List<String> getFinland() {
        return Finland;
    }

    public List<String> getFrance() {
        return France;
    }

    public List<String> getFrenchGuiana() {
        return FrenchGuiana;
    }

    public List<String> getFrenchPolynesia() {
        return FrenchPolynesia;
    }

    public List<String> getFrenchSouthernTerritories() {
        return FrenchSouthernTerritories;
    }

    public List<String> getGabon() {
        return Gabon;
    }

    public List<String> getGambia() {
        return Gambia;
    }

    public List<String> getGeorgia() {
        return Georgia;
    }

    public List<String> getGermany() {
        return Germany;
    }

    public List<String> getGhana() {
        return Ghana;
    }

    public List<String> getGibraltar() {
        return Gibraltar;
    }

    public List<String> getGreece() {
        return Greece;
    }

    public List<String> getGreenland() {
        return Greenland;
    }

    public List<String> getGrenada() {
        return Grenada;
    }

    public List<String> getGuadeloupe() {
        return Guadeloupe;
    }

    public List<String> getGuam() {
        return Guam;
    }

    public List<String> getGuatemala() {
        return Guatemala;
    }

    public List<String> getGuernsey() {
        return Guernsey;
    }

    public List<String> getGuinea() {
        return Guinea;
    }

    public List<String> getGuineaBissau() {
        return GuineaBissau;
    }

    public List<String> getGuyana() {
        return Guyana;
    }

    public List<String> getHaiti() {
        return Haiti;
    }

    public List<String> getHashemiteKingdomOfJordan() {
        return HashemiteKingdomofJordan;
    }

    public List<String> getHonduras() {
        return Honduras;
    }

    public List<String> getHongKong() {
        return HongKong;
    }

    public List<String> getHungary() {
        return Hungary;
    }

    public List<String> getIceland() {
        return Iceland;
    }

    public List<String> getIndia() {
        return India;
    }

    public List<String> getIndonesia() {
        return Indonesia;
    }

    public List<String> getIran() {
        return Iran;
    }

    public List<String> getIraq() {
        return Iraq;
    }

    public List<String> getIreland() {
        return Ireland;
    }

    public List<String> getIsleOfMan() {
        return IsleofMan;
    }

    public List<String> getIsrael() {
        return Israel;
    }

    public List<String> getItaly() {
        return Italy;
    }

    public List<String> getIvoryCoast() {
        return IvoryCoast;
    }

    public List<String> getJamaica() {
        return Jamaica;
    }

    public List<String> getJapan() {
        return Japan;
    }

    public List<String> getJersey() {
        return Jersey;
    }

    /**
     * This reads the field declared between Jersey and Kazakhstan. It returns null when the input
     * lacked that field's key.
     */
    public List<String> getJsonMember() {
        return jsonMember;
    }

    public List<String> getKazakhstan() {
        return Kazakhstan;
    }

    public List<String> getKenya() {
        return Kenya;
    }

    public List<String> getKiribati() {
        return Kiribati;
    }

    public List<String> getKosovo() {
        return Kosovo;
    }

    public List<String> getKuwait() {
        return Kuwait;
    }

    public List<String> getKyrgyzstan() {
        return Kyrgyzstan;
    }

    /**
     * The getter sits after getKyrgyzstan, mirroring where the field is declared. Method order has
     * no effect on Gson, which reads and writes fields and ignores methods.
     */
    public List<String> getAland() {
        return Aland;
    }

    public List<String> getLaos() {
        return Laos;
    }

    public List<String> getLatvia() {
        return Latvia;
    }

    public List<String> getLebanon() {
        return Lebanon;
    }

    public List<String> getLesotho() {
        return Lesotho;
    }

    public List<String> getLiberia() {
        return Liberia;
    }

    public List<String> getLibya() {
        return Libya;
    }

    public List<String> getLiechtenstein() {
        return Liechtenstein;
    }

    public List<String> getLuxembourg() {
        return Luxembourg;
    }

    public List<String> getMacao() {
        return Macao;
    }

    public List<String> getMacedonia() {
        return Macedonia;
    }

    public List<String> getMadagascar() {
        return Madagascar;
    }

    public List<String> getMalawi() {
        return Malawi;
    }

    public List<String> getMalaysia() {
        return Malaysia;
    }

    public List<String> getMaldives() {
        return Maldives;
    }

    public List<String> getMali() {
        return Mali;
    }

    public List<String> getMalta() {
        return Malta;
    }

    public List<String> getMarshallIslands() {
        return MarshallIslands;
    }

    public List<String> getMartinique() {
        return Martinique;
    }

    public List<String> getMauritania() {
        return Mauritania;
    }

    public List<String> getMauritius() {
        return Mauritius;
    }

    public List<String> getMayotte() {
        return Mayotte;
    }

    public List<String> getMexico() {
        return Mexico;
    }

    public List<String> getMonaco() {
        return Monaco;
    }

    public List<String> getMongolia() {
        return Mongolia;
    }

    public List<String> getMontenegro() {
        return Montenegro;
    }

    public List<String> getMontserrat() {
        return Montserrat;
    }

    public List<String> getMorocco() {
        return Morocco;
    }

    public List<String> getMozambique() {
        return Mozambique;
    }

    /**
     * The name joins both words of the bracketed key, so callers see neither the brackets nor the
     * space.
     */
    public List<String> getMyanmarBurma() {
        return MyanmarBurma;
    }

    public List<String> getNamibia() {
        return Namibia;
    }

    public List<String> getNauru() {
        return Nauru;
    }

    public List<String> getNepal() {
        return Nepal;
    }

    public List<String> getNetherlands() {
        return Netherlands;
    }

    public List<String> getNewCaledonia() {
        return NewCaledonia;
    }

    public List<String> getNewZealand() {
        return NewZealand;
    }

    public List<String> getNicaragua() {
        return Nicaragua;
    }

    public List<String> getNiger() {
        return Niger;
    }

    public List<String> getNigeria() {
        return Nigeria;
    }

    public List<String> getNiue() {
        return Niue;
    }

    public List<String> getNorfolkIsland() {
        return NorfolkIsland;
    }

    public List<String> getNorthKorea() {
        return NorthKorea;
    }

    public List<String> getNorthernMarianaIslands() {
        return NorthernMarianaIslands;
    }

    public List<String> getNorway() {
        return Norway;
    }

    public List<String> getOman() {
        return Oman;
    }

    public List<String> getPakistan() {
        return Pakistan;
    }

    public List<String> getPalau() {
        return Palau;
    }

    public List<String> getPalestine() {
        return Palestine;
    }

    public List<String> getPanama() {
        return Panama;
    }

    public List<String> getPapuaNewGuinea() {
        return PapuaNewGuinea;
    }

    public List<String> getParaguay() {
        return Paraguay;
    }

    public List<String> getPeru() {
        return Peru;
    }

    public List<String> getPhilippines() {
        return Philippines;
    }

    public List<String> getPitcairnIslands() {
        return PitcairnIslands;
    }

    public List<String> getPoland() {
        return Poland;
    }

    public List<String> getPortugal() {
        return Portugal;
    }

    public List<String> getPuertoRico() {
        return PuertoRico;
    }

    public List<String> getQatar() {
        return Qatar;
    }

    public List<String> getReunion() {
        return Reunion;
    }

    /**
     * This is the only accessor for the "Republic of Korea" key. getNorthKorea reads a different
     * field under a different key, so the two never share a list.
     */
    public List<String> getRepublicOfKorea() {
        return RepublicofKorea;
    }

    public List<String> getRepublicOfLithuania() {
        return RepublicofLithuania;
    }

    public List<String> getRepublicOfMoldova() {
        return RepublicofMoldova;
    }

    /**
     * The method capitalises "Of" and "The", while the field it returns is RepublicoftheCongo.
     */
    public List<String> getRepublicOfTheCongo() {
        return RepublicoftheCongo;
    }

    public List<String> getRomania() {
        return Romania;
    }

    public List<String> getRussia() {
        return Russia;
    }

    public List<String> getRwanda() {
        return Rwanda;
    }

    /**
     * The getter name and the field SaoTomeAndPrincipe match letter for letter, which is unlike
     * most multi-word entries here.
     */
    public List<String> getSaoTomeAndPrincipe() {
        return SaoTomeAndPrincipe;
    }

    public List<String> getSaintBarthelemy() {
        return SaintBarthelemy;
    }

    public List<String> getSaintHelena() {
        return SaintHelena;
    }

    public List<String> getSaintKittsAndNevis() {
        return SaintKittsandNevis;
    }

    public List<String> getSaintLucia() {
        return SaintLucia;
    }

    public List<String> getSaintMartin() {
        return SaintMartin;
    }

    public List<String> getSaintPierreAndMiquelon() {
        return SaintPierreandMiquelon;
    }

    /**
     * The accessor spelling SaintVincentAndTheGrenadines differs in two capitals from the field
     * SaintVincentandtheGrenadines it returns.
     */
    public List<String> getSaintVincentAndTheGrenadines() {
        return SaintVincentandtheGrenadines;
    }

    public List<String> getSamoa() {
        return Samoa;
    }

    public List<String> getSanMarino() {
        return SanMarino;
    }

    public List<String> getSaudiArabia() {
        return SaudiArabia;
    }

    public List<String> getSenegal() {
        return Senegal;
    }

    public List<String> getSerbia() {
        return Serbia;
    }

    public List<String> getSeychelles() {
        return Seychelles;
    }

    public List<String> getSierraLeone() {
        return SierraLeone;
    }

    public List<String> getSingapore() {
        return Singapore;
    }

    public List<String> getSintMaarten() {
        return SintMaarten;
    }

    public List<String> getSlovakia() {
        return Slovakia;
    }

    public List<String> getSlovenia() {
        return Slovenia;
    }

    public List<String> getSolomonIslands() {
        return SolomonIslands;
    }

    public List<String> getSomalia() {
        return Somalia;
    }

    public List<String> getSouthAfrica() {
        return SouthAfrica;
    }

    /**
     * This returns SouthGeorgiaandtheSouthSandwichIslands. The method capitalises "And" and "The";
     * the field does not.
     */
    public List<String> getSouthGeorgiaAndTheSouthSandwichIslands() {
        return SouthGeorgiaandtheSouthSandwichIslands;
    }

    public List<String> getSouthSudan() {
        return SouthSudan;
    }

    public List<String> getSpain() {
        return Spain;
    }

    public List<String> getSriLanka() {
        return SriLanka;
    }

    public List<String> getSudan() {
        return Sudan;
    }

    public List<String> getSuriname() {
        return Suriname;
    }

    /**
     * The method says SvalbardAndJanMayen, while the field is SvalbardandJanMayen.
     */
    public List<String> getSvalbardAndJanMayen() {
        return SvalbardandJanMayen;
    }

    public List<String> getSwaziland() {
        return Swaziland;
    }

    public List<String> getSweden() {
        return Sweden;
    }

    public List<String> getSwitzerland() {
        return Switzerland;
    }

    public List<String> getSyria() {
        return Syria;
    }

    public List<String> getTaiwan() {
        return Taiwan;
    }

    public List<String> getTajikistan() {
        return Tajikistan;
    }

    public List<String> getTanzania() {
        return Tanzania;
    }

    public List<String> getThailand() {
        return Thailand;
    }

    public List<String> getTogo() {
        return Togo;
    }

    public List<String> getTokelau() {
        return Tokelau;
    }

    public List<String> getTonga() {
        return Tonga;
    }

    /**
     * The method capitalises "And", while the field is TrinidadandTobago.
     */
    public List<String> getTrinidadAndTobago() {
        return TrinidadandTobago;
    }

    public List<String> getTunisia() {
        return Tunisia;
    }

    public List<String> getTurkey() {
        return Turkey;
    }

    public List<String> getTurkmenistan() {
        return Turkmenistan;
    }

    /**
     * This returns TurksandCaicosIslands, whose lowercase "and" differs from this method's name.
     */
    public List<String> getTurksAndCaicosIslands() {
        return TurksandCaicosIslands;
    }

    public List<String> getTuvalu() {
        return Tuvalu;
    }

    /**
     * The method keeps the two capitals from the abbreviation after "get", matching the field name
     * USMinorOutlyingIslands.
     */
    public List<String> getUSMinorOutlyingIslands() {
        return USMinorOutlyingIslands;
    }

    public List<String> getUSVirginIslands() {
        return USVirginIslands;
    }

    public List<String> getUganda() {
        return Uganda;
    }

    public List<String> getUkraine() {
        return Ukraine;
    }

    public List<String> getUnitedArabEmirates() {
        return UnitedArabEmirates;
    }

    public List<String> getUnitedKingdom() {
        return UnitedKingdom;
    }

    public List<String> getUnitedStates() {
        return UnitedStates;
    }

    public List<String> getUruguay() {
        return Uruguay;
    }

    public List<String> getUzbekistan() {
        return Uzbekistan;
    }

    public List<String> getVanuatu() {
        return Vanuatu;
    }

    public List<String> getVaticanCity() {
        return VaticanCity;
    }

    public List<String> getVenezuela() {
        return Venezuela;
    }

    public List<String> getVietnam() {
        return Vietnam;
    }

    public List<String> getWallisAndFutuna() {
        return WallisandFutuna;
    }

    public List<String> getYemen() {
        return Yemen;
    }

    public List<String> getZambia() {
        return Zambia;
    }

    /**
     * This is the last getter. Each getter here is a plain field read with no side effects, so
     * calling any of them repeatedly or in any order gives the same result as one call.
     */
    public List<String> getZimbabwe() {
        return Zimbabwe;
    }

    /**
     * The setter stores the given reference without copying or checking it. Passing null clears
     * the entry, so a later toJson leaves the key out, since Gson skips null fields by default.
     */
    public void setAfghanistan(List<String> afghanistan) {
        // The parameter afghanistan differs from the field Afghanistan only in case. Java names
        // are case-sensitive, so the two are distinct and the assignment reaches the field.
        this.Afghanistan = afghanistan;
    }

    public void setAlbania(List<String> albania) {
        this.Albania = albania;
    }

    public void setAlgeria(List<String> algeria) {
        this.Algeria = algeria;
    }

    public void setAmericanSamoa(List<String> americanSamoa) {
        this.AmericanSamoa = americanSamoa;
    }

    public void setAndorra(List<String> andorra) {
        this.Andorra = andorra;
    }

    public void setAngola(List<String> angola) {
        this.Angola = angola;
    }

    public void setAnguilla(List<String> anguilla) {
        this.Anguilla = anguilla;
    }

    public void setAntarctica(List<String> antarctica) {
        this.Antarctica = antarctica;
    }

    /**
     * The parameter is named antiguaandBarbuda after the field, while the method name uses "And".
     */
    public void setAntiguaAndBarbuda(List<String> antiguaandBarbuda) {
        this.AntiguaandBarbuda = antiguaandBarbuda;
    }

    public void setArgentina(List<String> argentina) {
        this.Argentina = argentina;
    }

    public void setArmenia(List<String> armenia) {
        this.Armenia = armenia;
    }

    public void setAruba(List<String> aruba) {
        this.Aruba = aruba;
    }

    public void setAustralia(List<String> australia) {
        this.Australia = australia;
    }

    public void setAustria(List<String> austria) {
        this.Austria = austria;
    }

    public void setAzerbaijan(List<String> azerbaijan) {
        this.Azerbaijan = azerbaijan;
    }

    public void setBahamas(List<String> bahamas) {
        this.Bahamas = bahamas;
    }

    public void setBahrain(List<String> bahrain) {
        this.Bahrain = bahrain;
    }

    public void setBangladesh(List<String> bangladesh) {
        this.Bangladesh = bangladesh;
    }

    public void setBarbados(List<String> barbados) {
        this.Barbados = barbados;
    }

    public void setBelarus(List<String> belarus) {
        this.Belarus = belarus;
    }

    public void setBelgium(List<String> belgium) {
        this.Belgium = belgium;
    }

    public void setBelize(List<String> belize) {
        this.Belize = belize;
    }

    public void setBenin(List<String> benin) {
        this.Benin = benin;
    }

    public void setBermuda(List<String> bermuda) {
        this.Bermuda = bermuda;
    }

    public void setBhutan(List<String> bhutan) {
        this.Bhutan = bhutan;
    }

    public void setBolivia(List<String> bolivia) {
        this.Bolivia = bolivia;
    }

    public void setBonaire(List<String> bonaire) {
        this.Bonaire = bonaire;
    }

    public void setBosniaAndHerzegovina(List<String> bosniaandHerzegovina) {
        this.BosniaandHerzegovina = bosniaandHerzegovina;
    }

    public void setBotswana(List<String> botswana) {
        this.Botswana = botswana;
    }

    public void setBrazil(List<String> brazil) {
        this.Brazil = brazil;
    }

    public void setBritishIndianOceanTerritory(List<String> britishIndianOceanTerritory) {
        this.BritishIndianOceanTerritory = britishIndianOceanTerritory;
    }

    public void setBritishVirginIslands(List<String> britishVirginIslands) {
        this.BritishVirginIslands = britishVirginIslands;
    }

    public void setBrunei(List<String> brunei) {
        this.Brunei = brunei;
    }

    public void setBulgaria(List<String> bulgaria) {
        this.Bulgaria = bulgaria;
    }

    public void setBurkinaFaso(List<String> burkinaFaso) {
        this.BurkinaFaso = burkinaFaso;
    }

    public void setBurundi(List<String> burundi) {
        this.Burundi = burundi;
    }

    public void setCambodia(List<String> cambodia) {
        this.Cambodia = cambodia;
    }

    public void setCameroon(List<String> cameroon) {
        this.Cameroon = cameroon;
    }

    public void setCanada(List<String> canada) {
        this.Canada = canada;
    }

    public void setCapeVerde(List<String> capeVerde) {
        this.CapeVerde = capeVerde;
    }

    public void setCaymanIslands(List<String> caymanIslands) {
        this.CaymanIslands = caymanIslands;
    }

    public void setCentralAfricanRepublic(List<String> centralAfricanRepublic) {
        this.CentralAfricanRepublic = centralAfricanRepublic;
    }

    public void setChad(List<String> chad) {
        this.Chad = chad;
    }

    public void setChile(List<String> chile) {
        this.Chile = chile;
    }

    public void setChina(List<String> china) {
        this.China = china;
    }

    public void setChristmasIsland(List<String> christmasIsland) {
        this.ChristmasIsland = christmasIsland;
    }

    public void setCocosKeelingIslands(List<String> cocosKeelingIslands) {
        this.CocosKeelingIslands = cocosKeelingIslands;
    }

    public void setColombia(List<String> colombia) {
        this.Colombia = colombia;
    }

    public void setComoros(List<String> comoros) {
        this.Comoros = comoros;
    }

    public void setCongo(List<String> congo) {
        this.Congo = congo;
    }

    public void setCookIslands(List<String> cookIslands) {
        this.CookIslands = cookIslands;
    }

    public void setCostaRica(List<String> costaRica) {
        this.CostaRica = costaRica;
    }

    public void setCroatia(List<String> croatia) {
        this.Croatia = croatia;
    }

    public void setCuba(List<String> cuba) {
        this.Cuba = cuba;
    }

    public void setCuracao(List<String> curacao) {
        this.Curacao = curacao;
    }

    public void setCyprus(List<String> cyprus) {
        this.Cyprus = cyprus;
    }

    public void setCzechRepublic(List<String> czechRepublic) {
        this.CzechRepublic = czechRepublic;
    }

    public void setDenmark(List<String> denmark) {
        this.Denmark = denmark;
    }

    public void setDjibouti(List<String> djibouti) {
        this.Djibouti = djibouti;
    }

    public void setDominica(List<String> dominica) {
        this.Dominica = dominica;
    }

    public void setDominicanRepublic(List<String> dominicanRepublic) {
        this.DominicanRepublic = dominicanRepublic;
    }

    public void setEastTimor(List<String> eastTimor) {
        this.EastTimor = eastTimor;
    }

    public void setEcuador(List<String> ecuador) {
        this.Ecuador = ecuador;
    }

    public void setEgypt(List<String> egypt) {
        this.Egypt = egypt;
    }

    public void setElSalvador(List<String> elSalvador) {
        this.ElSalvador = elSalvador;
    }

    public void setEquatorialGuinea(List<String> equatorialGuinea) {
        this.EquatorialGuinea = equatorialGuinea;
    }

    public void setEritrea(List<String> eritrea) {
        this.Eritrea = eritrea;
    }

    public void setEstonia(List<String> estonia) {
        this.Estonia = estonia;
    }

    public void setEthiopia(List<String> ethiopia) {
        this.Ethiopia = ethiopia;
    }

    public void setFalklandIslands(List<String> falklandIslands) {
        this.FalklandIslands = falklandIslands;
    }

    public void setFaroeIslands(List<String> faroeIslands) {
        this.FaroeIslands = faroeIslands;
    }

    /**
     * The parameter federatedStatesofMicronesia follows the field's lowercase "of", not the
     * method's "Of".
     */
    public void setFederatedStatesOfMicronesia(List<String> federatedStatesofMicronesia) {
        this.FederatedStatesofMicronesia = federatedStatesofMicronesia;
    }

    public void setFiji(List<String> fiji) {
        this.Fiji = fiji;
    }

    public void setFinland(List<String> finland) {
        this.Finland = finland;
    }

    public void setFrance(List<String> france) {
        this.France = france;
    }

    public void setFrenchGuiana(List<String> frenchGuiana) {
        this.FrenchGuiana = frenchGuiana;
    }

    public void setFrenchPolynesia(List<String> frenchPolynesia) {
        this.FrenchPolynesia = frenchPolynesia;
    }

    public void setFrenchSouthernTerritories(List<String> frenchSouthernTerritories) {
        this.FrenchSouthernTerritories = frenchSouthernTerritories;
    }

    public void setGabon(List<String> gabon) {
        this.Gabon = gabon;
    }

    public void setGambia(List<String> gambia) {
        this.Gambia = gambia;
    }

    public void setGeorgia(List<String> georgia) {
        this.Georgia = georgia;
    }

    public void setGermany(List<String> germany) {
        this.Germany = germany;
    }

    public void setGhana(List<String> ghana) {
        this.Ghana = ghana;
    }

    public void setGibraltar(List<String> gibraltar) {
        this.Gibraltar = gibraltar;
    }

    public void setGreece(List<String> greece) {
        this.Greece = greece;
    }

    public void setGreenland(List<String> greenland) {
        this.Greenland = greenland;
    }

    public void setGrenada(List<String> grenada) {
        this.Grenada = grenada;
    }

    public void setGuadeloupe(List<String> guadeloupe) {
        this.Guadeloupe = guadeloupe;
    }

    public void setGuam(List<String> guam) {
        this.Guam = guam;
    }

    public void setGuatemala(List<String> guatemala) {
        this.Guatemala = guatemala;
    }

    public void setGuernsey(List<String> guernsey) {
        this.Guernsey = guernsey;
    }

    public void setGuinea(List<String> guinea) {
        this.Guinea = guinea;
    }

    public void setGuineaBissau(List<String> guineaBissau) {
        this.GuineaBissau = guineaBissau;
    }

    public void setGuyana(List<String> guyana) {
        this.Guyana = guyana;
    }

    public void setHaiti(List<String> haiti) {
        this.Haiti = haiti;
    }

    public void setHashemiteKingdomOfJordan(List<String> hashemiteKingdomofJordan) {
        this.HashemiteKingdomofJordan = hashemiteKingdomofJordan;
    }

    public void setHonduras(List<String> honduras) {
        this.Honduras = honduras;
    }

    public void setHongKong(List<String> hongKong) {
        this.HongKong = hongKong;
    }

    public void setHungary(List<String> hungary) {
        this.Hungary = hungary;
    }

    public void setIceland(List<String> iceland) {
        this.Iceland = iceland;
    }

    public void setIndia(List<String> india) {
        this.India = india;
    }

    public void setIndonesia(List<String> indonesia) {
        this.Indonesia = indonesia;
    }

    public void setIran(List<String> iran) {
        this.Iran = iran;
    }

    public void setIraq(List<String> iraq) {
        this.Iraq = iraq;
    }

    public void setIreland(List<String> ireland) {
        this.Ireland = ireland;
    }

    /**
     * The parameter isleofMan mirrors the field IsleofMan, while the method name capitalises "Of".
     */
    public void setIsleOfMan(List<String> isleofMan) {
        this.IsleofMan = isleofMan;
    }

    public void setIsrael(List<String> israel) {
        this.Israel = israel;
    }

    public void setItaly(List<String> italy) {
        this.Italy = italy;
    }

    public void setIvoryCoast(List<String> ivoryCoast) {
        this.IvoryCoast = ivoryCoast;
    }

    public void setJamaica(List<String> jamaica) {
        this.Jamaica = jamaica;
    }

    public void setJapan(List<String> japan) {
        this.Japan = japan;
    }

    public void setJersey(List<String> jersey) {
        this.Jersey = jersey;
    }

    /**
     * The parameter has exactly the same name as the field, so inside this method the bare name
     * refers to the parameter.
     */
    public void setJsonMember(List<String> jsonMember) {
        // Without the this. prefix, both sides of the assignment would name the parameter and the
        // field would stay unchanged.
        this.jsonMember = jsonMember;
    }

    public void setKazakhstan(List<String> kazakhstan) {
        this.Kazakhstan = kazakhstan;
    }

    public void setKenya(List<String> kenya) {
        this.Kenya = kenya;
    }

    public void setKiribati(List<String> kiribati) {
        this.Kiribati = kiribati;
    }

    public void setKosovo(List<String> kosovo) {
        this.Kosovo = kosovo;
    }

    public void setKuwait(List<String> kuwait) {
        this.Kuwait = kuwait;
    }

    public void setKyrgyzstan(List<String> kyrgyzstan) {
        this.Kyrgyzstan = kyrgyzstan;
    }

    /**
     * This replaces the list that Gson would otherwise fill from the key beginning with a
     * non-ASCII letter. The ASCII name is the only one callers need.
     */
    public void setAland(List<String> aland) {
        this.Aland = aland;
    }

    public void setLaos(List<String> laos) {
        this.Laos = laos;
    }

    public void setLatvia(List<String> latvia) {
        this.Latvia = latvia;
    }

    public void setLebanon(List<String> lebanon) {
        this.Lebanon = lebanon;
    }

    public void setLesotho(List<String> lesotho) {
        this.Lesotho = lesotho;
    }

    public void setLiberia(List<String> liberia) {
        this.Liberia = liberia;
    }

    public void setLibya(List<String> libya) {
        this.Libya = libya;
    }

    public void setLiechtenstein(List<String> liechtenstein) {
        this.Liechtenstein = liechtenstein;
    }

    public void setLuxembourg(List<String> luxembourg) {
        this.Luxembourg = luxembourg;
    }

    public void setMacao(List<String> macao) {
        this.Macao = macao;
    }

    public void setMacedonia(List<String> macedonia) {
        this.Macedonia = macedonia;
    }

    public void setMadagascar(List<String> madagascar) {
        this.Madagascar = madagascar;
    }

    public void setMalawi(List<String> malawi) {
        this.Malawi = malawi;
    }

    public void setMalaysia(List<String> malaysia) {
        this.Malaysia = malaysia;
    }

    public void setMaldives(List<String> maldives) {
        this.Maldives = maldives;
    }

    public void setMali(List<String> mali) {
        this.Mali = mali;
    }

    public void setMalta(List<String> malta) {
        this.Malta = malta;
    }

    public void setMarshallIslands(List<String> marshallIslands) {
        this.MarshallIslands = marshallIslands;
    }

    public void setMartinique(List<String> martinique) {
        this.Martinique = martinique;
    }

    public void setMauritania(List<String> mauritania) {
        this.Mauritania = mauritania;
    }

    public void setMauritius(List<String> mauritius) {
        this.Mauritius = mauritius;
    }

    public void setMayotte(List<String> mayotte) {
        this.Mayotte = mayotte;
    }

    public void setMexico(List<String> mexico) {
        this.Mexico = mexico;
    }

    public void setMonaco(List<String> monaco) {
        this.Monaco = monaco;
    }

    public void setMongolia(List<String> mongolia) {
        this.Mongolia = mongolia;
    }

    public void setMontenegro(List<String> montenegro) {
        this.Montenegro = montenegro;
    }

    public void setMontserrat(List<String> montserrat) {
        this.Montserrat = montserrat;
    }

    public void setMorocco(List<String> morocco) {
        this.Morocco = morocco;
    }

    public void setMozambique(List<String> mozambique) {
        this.Mozambique = mozambique;
    }

    public void setMyanmarBurma(List<String> myanmarBurma) {
        this.MyanmarBurma = myanmarBurma;
    }

    public void setNamibia(List<String> namibia) {
        this.Namibia = namibia;
    }

    public void setNauru(List<String> nauru) {
        this.Nauru = nauru;
    }

    public void setNepal(List<String> nepal) {
        this.Nepal = nepal;
    }

    public void setNetherlands(List<String> netherlands) {
        this.Netherlands = netherlands;
    }

    public void setNewCaledonia(List<String> newCaledonia) {
        this.NewCaledonia = newCaledonia;
    }

    public void setNewZealand(List<String> newZealand) {
        this.NewZealand = newZealand;
    }

    public void setNicaragua(List<String> nicaragua) {
        this.Nicaragua = nicaragua;
    }

    public void setNiger(List<String> niger) {
        this.Niger = niger;
    }

    public void setNigeria(List<String> nigeria) {
        this.Nigeria = nigeria;
    }

    public void setNiue(List<String> niue) {
        this.Niue = niue;
    }

    public void setNorfolkIsland(List<String> norfolkIsland) {
        this.NorfolkIsland = norfolkIsland;
    }

    public void setNorthKorea(List<String> northKorea) {
        this.NorthKorea = northKorea;
    }

    public void setNorthernMarianaIslands(List<String> northernMarianaIslands) {
        this.NorthernMarianaIslands = northernMarianaIslands;
    }

    public void setNorway(List<String> norway) {
        this.Norway = norway;
    }

    public void setOman(List<String> oman) {
        this.Oman = oman;
    }

    public void setPakistan(List<String> pakistan) {
        this.Pakistan = pakistan;
    }

    public void setPalau(List<String> palau) {
        this.Palau = palau;
    }

    public void setPalestine(List<String> palestine) {
        this.Palestine = palestine;
    }

    public void setPanama(List<String> panama) {
        this.Panama = panama;
    }

    public void setPapuaNewGuinea(List<String> papuaNewGuinea) {
        this.PapuaNewGuinea = papuaNewGuinea;
    }

    public void setParaguay(List<String> paraguay) {
        this.Paraguay = paraguay;
    }

    public void setPeru(List<String> peru) {
        this.Peru = peru;
    }

    public void setPhilippines(List<String> philippines) {
        this.Philippines = philippines;
    }

    public void setPitcairnIslands(List<String> pitcairnIslands) {
        this.PitcairnIslands = pitcairnIslands;
    }

    public void setPoland(List<String> poland) {
        this.Poland = poland;
    }

    public void setPortugal(List<String> portugal) {
        this.Portugal = portugal;
    }

    public void setPuertoRico(List<String> puertoRico) {
        this.PuertoRico = puertoRico;
    }

    public void setQatar(List<String> qatar) {
        this.Qatar = qatar;
    }

    public void setReunion(List<String> reunion) {
        this.Reunion = reunion;
    }

    /**
     * The parameter republicofKorea follows the field's lowercase "of", while the method
     * capitalises it.
     */
    public void setRepublicOfKorea(List<String> republicofKorea) {
        this.RepublicofKorea = republicofKorea;
    }

    public void setRepublicOfLithuania(List<String> republicofLithuania) {
        this.RepublicofLithuania = republicofLithuania;
    }

    public void setRepublicOfMoldova(List<String> republicofMoldova) {
        this.RepublicofMoldova = republicofMoldova;
    }

    public void setRepublicOfTheCongo(List<String> republicoftheCongo) {
        this.RepublicoftheCongo = republicoftheCongo;
    }

    public void setRomania(List<String> romania) {
        this.Romania = romania;
    }

    public void setRussia(List<String> russia) {
        this.Russia = russia;
    }

    public void setRwanda(List<String> rwanda) {
        this.Rwanda = rwanda;
    }

    /**
     * Here the parameter, the field and the method all spell "And" with a capital, unlike the
     * neighbouring "Saint … and …" entries.
     */
    public void setSaoTomeAndPrincipe(List<String> saoTomeAndPrincipe) {
        this.SaoTomeAndPrincipe = saoTomeAndPrincipe;
    }

    public void setSaintBarthelemy(List<String> saintBarthelemy) {
        this.SaintBarthelemy = saintBarthelemy;
    }

    /**
     * The parameter SaintHelena starts with a capital and matches the field name exactly, unlike
     * the lowercase parameters elsewhere.
     */
    public void setSaintHelena(List<String> SaintHelena) {
        // The this. prefix is what separates the field from the parameter of the same name.
        // Dropping it would make the line assign the parameter to itself and leave the field
        // untouched.
        this.SaintHelena = SaintHelena;
    }

    public void setSaintKittsAndNevis(List<String> saintKittsandNevis) {
        this.SaintKittsandNevis = saintKittsandNevis;
    }

    public void setSaintLucia(List<String> saintLucia) {
        this.SaintLucia = saintLucia;
    }

    public void setSaintMartin(List<String> saintMartin) {
        this.SaintMartin = saintMartin;
    }

    public void setSaintPierreAndMiquelon(List<String> saintPierreandMiquelon) {
        this.SaintPierreandMiquelon = saintPierreandMiquelon;
    }

    /**
     * The parameter saintVincentandtheGrenadines keeps the field's lowercase "and" and "the"; only
     * its first letter is lowered.
     */
    public void setSaintVincentAndTheGrenadines(List<String> saintVincentandtheGrenadines) {
        this.SaintVincentandtheGrenadines = saintVincentandtheGrenadines;
    }

    public void setSamoa(List<String> samoa) {
        this.Samoa = samoa;
    }

    public void setSanMarino(List<String> sanMarino) {
        this.SanMarino = sanMarino;
    }

    public void setSaudiArabia(List<String> saudiArabia) {
        this.SaudiArabia = saudiArabia;
    }

    public void setSenegal(List<String> senegal) {
        this.Senegal = senegal;
    }

    public void setSerbia(List<String> serbia) {
        this.Serbia = serbia;
    }

    public void setSeychelles(List<String> seychelles) {
        this.Seychelles = seychelles;
    }

    public void setSierraLeone(List<String> sierraLeone) {
        this.SierraLeone = sierraLeone;
    }

    public void setSingapore(List<String> singapore) {
        this.Singapore = singapore;
    }

    public void setSintMaarten(List<String> sintMaarten) {
        this.SintMaarten = sintMaarten;
    }

    public void setSlovakia(List<String> slovakia) {
        this.Slovakia = slovakia;
    }

    public void setSlovenia(List<String> slovenia) {
        this.Slovenia = slovenia;
    }

    public void setSolomonIslands(List<String> solomonIslands) {
        this.SolomonIslands = solomonIslands;
    }

    public void setSomalia(List<String> somalia) {
        this.Somalia = somalia;
    }

    public void setSouthAfrica(List<String> southAfrica) {
        this.SouthAfrica = southAfrica;
    }

    /**
     * The parameter repeats the full field name with a lowercase first letter, so the assignment
     * pairs two identifiers that differ only in that letter's case.
     */
    public void setSouthGeorgiaAndTheSouthSandwichIslands(List<String> southGeorgiaandtheSouthSandwichIslands) {
        this.SouthGeorgiaandtheSouthSandwichIslands = southGeorgiaandtheSouthSandwichIslands;
    }

    public void setSouthSudan(List<String> southSudan) {
        this.SouthSudan = southSudan;
    }

    public void setSpain(List<String> spain) {
        this.Spain = spain;
    }

    public void setSriLanka(List<String> sriLanka) {
        this.SriLanka = sriLanka;
    }

    public void setSudan(List<String> sudan) {
        this.Sudan = sudan;
    }

    public void setSuriname(List<String> suriname) {
        this.Suriname = suriname;
    }

    public void setSvalbardAndJanMayen(List<String> svalbardandJanMayen) {
        this.SvalbardandJanMayen = svalbardandJanMayen;
    }

    public void setSwaziland(List<String> swaziland) {
        this.Swaziland = swaziland;
    }

    public void setSweden(List<String> sweden) {
        this.Sweden = sweden;
    }

    public void setSwitzerland(List<String> switzerland) {
        this.Switzerland = switzerland;
    }

    public void setSyria(List<String> syria) {
        this.Syria = syria;
    }

    public void setTaiwan(List<String> taiwan) {
        this.Taiwan = taiwan;
    }

    public void setTajikistan(List<String> tajikistan) {
        this.Tajikistan = tajikistan;
    }

    public void setTanzania(List<String> tanzania) {
        this.Tanzania = tanzania;
    }

    public void setThailand(List<String> thailand) {
        this.Thailand = thailand;
    }

    public void setTogo(List<String> togo) {
        this.Togo = togo;
    }

    public void setTokelau(List<String> tokelau) {
        this.Tokelau = tokelau;
    }

    public void setTonga(List<String> tonga) {
        this.Tonga = tonga;
    }

    /**
     * The parameter trinidadandTobago follows the field's lowercase "and", not the method's "And".
     */
    public void setTrinidadAndTobago(List<String> trinidadandTobago) {
        this.TrinidadandTobago = trinidadandTobago;
    }

    public void setTunisia(List<String> tunisia) {
        this.Tunisia = tunisia;
    }

    public void setTurkey(List<String> turkey) {
        this.Turkey = turkey;
    }

    public void setTurkmenistan(List<String> turkmenistan) {
        this.Turkmenistan = turkmenistan;
    }

    /**
     * The parameter turksandCaicosIslands mirrors the field TurksandCaicosIslands apart from its
     * first letter.
     */
    public void setTurksAndCaicosIslands(List<String> turksandCaicosIslands) {
        this.TurksandCaicosIslands = turksandCaicosIslands;
    }

    public void setTuvalu(List<String> tuvalu) {
        this.Tuvalu = tuvalu;
    }

    /**
     * The parameter lowers only the first letter, giving uSMinorOutlyingIslands, so it stays
     * distinct from the field USMinorOutlyingIslands.
     */
    public void setUSMinorOutlyingIslands(List<String> uSMinorOutlyingIslands) {
        this.USMinorOutlyingIslands = uSMinorOutlyingIslands;
    }

    public void setUSVirginIslands(List<String> uSVirginIslands) {
        this.USVirginIslands = uSVirginIslands;
    }

    public void setUganda(List<String> uganda) {
        this.Uganda = uganda;
    }

    public void setUkraine(List<String> ukraine) {
        this.Ukraine = ukraine;
    }

    public void setUnitedArabEmirates(List<String> unitedArabEmirates) {
        this.UnitedArabEmirates = unitedArabEmirates;
    }

    public void setUnitedKingdom(List<String> unitedKingdom) {
        this.UnitedKingdom = unitedKingdom;
    }

    /**
     * The list is kept by reference, so a caller that holds on to its list and edits it after this
     * call changes the model too.
     */
    public void setUnitedStates(List<String> unitedStates) {
        this.UnitedStates = unitedStates;
    }

    public void setUruguay(List<String> uruguay) {
        this.Uruguay = uruguay;
    }

    public void setUzbekistan(List<String> uzbekistan) {
        this.Uzbekistan = uzbekistan;
    }

    public void setVanuatu(List<String> vanuatu) {
        this.Vanuatu = vanuatu;
    }

    public void setVaticanCity(List<String> vaticanCity) {
        this.VaticanCity = vaticanCity;
    }

    public void setVenezuela(List<String> venezuela) {
        this.Venezuela = venezuela;
    }

    public void setVietnam(List<String> vietnam) {
        this.Vietnam = vietnam;
    }

    /**
     * The parameter wallisandFutuna mirrors the field's lowercase "and", while the method uses
     * "And".
     */
    public void setWallisAndFutuna(List<String> wallisandFutuna) {
        this.WallisandFutuna = wallisandFutuna;
    }

    public void setYemen(List<String> yemen) {
        this.Yemen = yemen;
    }

    public void setZambia(List<String> zambia) {
        this.Zambia = zambia;
    }

    /**
     * This is the last setter. Like every setter, it affects only this instance; parsing new JSON
     * with Gson creates a separate object and leaves this one unchanged.
     */
    public void setZimbabwe(List<String> zimbabwe) {
        this.Zimbabwe = zimbabwe;
    }
}
