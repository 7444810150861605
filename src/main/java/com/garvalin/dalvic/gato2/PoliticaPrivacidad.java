/*
 * Shows the privacy policy screen: once the superclass has been created it sets the layout that
 * holds the policy text, and it keeps no state and reads nothing from the Intent that opens it.
 */
package com.garvalin.dalvic.gato2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

     /**************************************************************************************************
     *** PANTALLA DE LA POLITICA DE PRIVACIDAD, SE ABRE DESDE EL MENU DE MainActivity               ****
     **************************************************************************************************/
public class PoliticaPrivacidad extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politica_privacidad);//MUESTRA EL TEXTO DE LA POLITICA DE PRIVACIDAD
    }
}
