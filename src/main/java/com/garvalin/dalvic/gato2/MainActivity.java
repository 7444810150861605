/*
 * Runs a noughts-and-crosses game on a 3x3 grid of buttons, either two people on one device or one
 * person against the computer, and requests an ad banner on creation. The board lives in CODE as
 * side codes ("1" and "2" for the players, "3" for the computer). Each square click goes through
 * the same steps: mPongoX, then mGanar, then ElegirIM, then, in one-player mode, mTurnoMaquina.
 * For its move the computer may pick at random, depending on the level, then tries to complete or
 * block a line. Failing that, it looks up an opening book on a rotated or mirrored copy of the
 * board built by combertirIM and maps its pick back with combertirPonerIM. Every reset must clear
 * CODE, IMCODE, Turno and IM together before IniciaQuien may let the computer open.
 */
package com.garvalin.dalvic.gato2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;

     /**************************************************************************************************
     *** INICIALIZACION DE VARIABLES                                                                ****
     **************************************************************************************************/
public class MainActivity extends AppCompatActivity {
    /**
     * Read only in onCreate, so it decides once per creation whether the ad library is initialised
     * and a banner request is sent.
     */
    private boolean mNoAdd = false; //false = MUESTRA ANUNCIOS, true = NO MUESTRA NINGUN ANUNCIO
    private String TAG = "Main"; //NOMBRE DE REFERENCIA
    String codigoTrasMaquina = ""; //CODIGO DEL TABLERO TRAS LA JUGADA DE LA MAQUINA, SOLO PARA COMPROBAR
    private Context mCont = this;

    /**
     * Read by IniciaQuien, to decide whether a non-starting player 1 means the computer opens at
     * once, and by every square listener, to decide whether a computer reply follows the click.
     */
    private boolean mMaquina = true; //SI ES VERDADERO ES DE UN JUGADOR, SI ES FALSO SERA DE DOS JUGADORES
    /**
     * Besides the symbol images, this picks colours: the side playing X gets the red button colour
     * and the _rojo win-line images, and the side playing O gets blue and _azul.
     */
    private boolean mP1X = true; //SI ES VERDADERO EL JUGADOR 1 JUEGA CON LA X, SI ES FALSO JUEGA CON LA O
    /**
     * Flipped by bInicia and by every bClear, so each new game after a clear is opened by the
     * other side than the game before.
     */
    private boolean mIniciaP1 = true; //SI ES VERDADERO EL JUGADOR 1 INICIA EL JUEGO, SI ES FALSO EMPIEZA LA MAQUINA O EL JUGADOR2
    /**
     * mPongoX reads this to choose between code "1" and "2" for a click and then flips it.
     * mTurnoMaquina sets it back to true after every computer move.
     */
    private boolean mTurnoP1 = true; //SI ES VERDADERO MUEVE EL JUGADOR 1, SI ES FALSO MUEVE LA MAQUINA O EL JUGADOR2

    /**
     * Levels 0 to 2 add a chance-based random move with probability 0.75, 0.5 or 0.15. Level 0
     * rolls before any line check, levels 1 and 2 only when no line can be completed or blocked.
     * Levels 3 to 7 have no chance step. Level 3 changes one book reply, and level 5 skips two
     * book entries.
     */
    private int mDificultad = 2; //0= FACIL, 1= MEDIO, 2= DIFICIL, 3 A 6= SEMIIMPOSIBLE, 7= IMPOSIBLE
    /**
     * Counts the pieces placed by both sides in the current game and is 0 on an empty board.
     * Square listeners and mTurnoMaquina add one before acting, so during a move it equals that
     * move's number. Example: player 1 opens with Turno 1 and the computer replies with Turno 2.
     */
    private int Turno = 0; //CUENTA EL TURNO DEL JUEGO
    /**
     * Chosen by ElegirIM during the first two moves of a game and read by both conversion methods;
     * every reset puts it back to "1", the table that leaves squares where they are.
     */
    private String IM ="1"; //ORIENTACION DEL MAPA: 1,2,3,4,1E,2E,3E,4E
    /**
     * Holds exactly nine entries, added once in onCreate and afterwards changed only with set.
     * Indices run row by row, as the line checks in mGanar show: 0,1,2 is a row and 0,3,6 a
     * column. "0" marks a free square.
     */
    private ArrayList<String> CODE = new ArrayList<String>(); //ES EL CODIGO DE PUNTUAR LAS JUGADAS 1=Player1 2=Player2 3=PC
    /**
     * Rewritten in full by combertirIM. ElegirAleatorio reads it when picking among free squares,
     * so combertirIM must run first for the current board.
     */
    private String IMCODE[]= {"0","0","0","0","0","0","0","0","0"}; //TABLERO TRANSFORMADO SEGUN IM, LO USA LA MAQUINA PARA ELEGIR SU JUGADA
    private String CODE_MIENTRAS[]= {"0","0","0","0","0","0","0","0","0"};
    /**
     * Set from combertirIM and compared with fixed nine-character positions in mTurnoMaquina. In
     * those positions the computer's pieces read as 3 and player 1's as 1.
     */
    private String COD = "0"; //ES UN CODIGO STRING QUE CONTIENE TODO LOS CODIGO DESDE EL 0 HASTA EL 8, EJ-- "100030001" TURNO 4
    /**
     * Shared scratch list for every random pick; each user clears it first, so no candidate
     * survives from one pick to the next.
     */
    private ArrayList<Integer> mALE = new ArrayList<>();//AQUI SE METEN LOS NUMEROS QUE SE QUIEREN ALEATORIZAR, LUEGO DE MEZCLARLOS SE USA mALE.get(0)
    /**
     * Holds a map index from the opening book. It only becomes a real square after
     * combertirPonerIM.
     */
    private Integer mPonerIM = 4; //CASILLA ELEGIDA EN EL MAPA TRANSFORMADO
    /**
     * Holds a real board index. AtacoDefiendo writes it on a match, the random branches write it
     * directly, and the book path writes it through combertirPonerIM. PonerMaquina reads it.
     */
    private Integer mPonerNN = 4; //ES EL NUMERO DEL CUADRO DONDE LA MAQUINA DEBERA PONER LA SIGUIENTE JUGADA

    private AdView mAdView;
    private Button bUnPlayer; //BOTON QUE REPRESENTA UN PLAYER CONTRA LA MAQUINA
    private Button bDosPlayers; //BOTON QUE REPRESENTA 2 PLAYERS
    private Button bInicia; //ES EL BOTON QUE DEFINE QUIEN INICIA EL JUEGO
    private Button bP1X; //POR SI EL JUGADOR 1 DESEA JUGAR CON LA X O CON LA O
    private Button bDificultad; //DIFICULTAD DEL JUEGO, SOLO SE USA SI LA VARIABLE mMaquina es TRUE
    private Button bClear; //ES BOTON QUE BORRA LOS CUADROS ESCRITOS
    private Button b0; //BOTONES DEL NUMERO 0 AL 8
    private Button b1;
    private Button b2;
    private Button b3;
    private Button b4;
    private Button b5;
    private Button b6;
    private Button b7;
    private Button b8;
    /**
     * Set by mGanar on a win or a full board and cleared only by bClear. While it is true, every
     * square listener ignores clicks.
     */
    private boolean mJuegoTerminado; //SI HAY UN VENCEDOR O EMPATE SE HACE VERDADERO
    /**
     * Set to true at the start of mTurnoMaquina and back to false only after the computer's piece
     * is placed. While it is true, square listeners refuse clicks.
     */
    private boolean mBlockPlayer; // SE USA PARA NO DEJAR QUE EL JUGADOR REALICE OTRA JUGADA MIENTRAS MUEVE LA MAQUINA
    /**
     * Hidden by the first click on a square and shown again by bClear, so once a piece has been
     * placed by a click the option buttons stay out of reach until a clear.
     */
    private LinearLayout lOpciones; //ES DONDE ESTAN LAS OPCIONES PARA LA CONFIGURACION DEL JUEGO
    private RelativeLayout lClear; //ES DONDE ESTA EL BOTON QUE SIRVE PARA BORRAR UNA PARTIDA
    /**
     * Shows one of sixteen line drawables, eight lines in two colours, chosen in mGanar. It is set
     * back to the transparent image on creation and by bClear.
     */
    private ImageView mLineaGanar; //ES LA IMAGEN QUE MUESTRA LA LINEA CUANDO HAY GANADOR
    /**
     * Together with txtSigue this shows whose move comes next during play. mGanar reuses both to
     * show the result.
     */
    private ImageView iSigue; //ES LA IMAGEN DE LA FICHA DEL SIGUIENTE TURNO
    private TextView txtSigue; //ES EL TEXTO QUE DEFINE EL TURNO
    private String txtDificultad; //ES EL TEXTO QUE SALE EN boton de dificultad en semiimposible

    /**************************************************************************************************
     *** CICLO DE VIDA DE LA ACTIVIDAD                                                              ****
     **************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before any findViewById below, or the lookups find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // With mNoAdd false the ad library is started with the app id from a string resource, and
        // one banner request is built and loaded.
        if(!mNoAdd) {
            MobileAds.initialize(this, getString(R.string.AdMob_app));
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        /*FIND OPTION BUTTONS*/
        bUnPlayer = findViewById(R.id.b_1Player);
        bDosPlayers = findViewById(R.id.b_2Player);
        bInicia = findViewById(R.id.b_P1inicia);
        bP1X = findViewById(R.id.b_P1X);
        bDificultad = findViewById(R.id.b_Dificultad);
        bClear = findViewById(R.id.b_Clear);
        /*FIND TABLE BUTTONS CODE*/
        b0 = findViewById(R.id.id_B0);
        b1 = findViewById(R.id.id_B1);
        b2 = findViewById(R.id.id_B2);
        b3 = findViewById(R.id.id_B3);
        b4 = findViewById(R.id.id_B4);
        b5 = findViewById(R.id.id_B5);
        b6 = findViewById(R.id.id_B6);
        b7 = findViewById(R.id.id_B7);
        b8 = findViewById(R.id.id_B8);
        lOpciones = findViewById(R.id.menu_Opciones);
        lClear = findViewById(R.id.menu_clear);
        mLineaGanar = findViewById(R.id.lineaGanar);
        iSigue = findViewById(R.id.id_xoJugando);
        txtSigue = findViewById(R.id.id_playerJuando);
        /*BLOQUE DE REINICIO DE VARIABLES*/
        mLineaGanar.setImageResource(R.drawable.transparente);
        bUnPlayer.setTextColor(Color.BLACK);//Definir color negro de textos de los botones
        bDosPlayers.setTextColor(Color.WHITE);//Definir color blanco de textos de los botones
        mTurnoP1 = true;
        mJuegoTerminado = false;
        mP1X = true;
        bP1X.setBackgroundResource(R.drawable.p1x);
        iSigue.setImageResource(R.drawable.x_transparente);
        txtSigue.setText(R.string.p1);
        bUnPlayer.setBackgroundColor(Color.YELLOW); // El modo de un jugador estara seleccionado
        mBlockPlayer = false;
        mIniciaP1 = true;
        bInicia.setBackgroundColor(Color.RED);
        IM ="1";
        // This loop is the only place CODE gets entries, growing from empty to nine "0" values.
        // Every later reset uses set and relies on these nine slots. It must come before
        // IniciaQuien, because a computer opening would read and write CODE.
        for (int i = 0; i < 9; i++) {
            CODE.add("0");
        }
        for (int i = 0; i < 9; i++) {
            IMCODE[i] = "0";
        }
        // The difficulty button starts on the look and label of level 2, matching the value set
        // here.
        mDificultad = 2;
        bDificultad.setBackgroundColor(Color.RED);
        bDificultad.setText(R.string.hard);
        // mIniciaP1 was just set to true, so here IniciaQuien only sets the starter label and
        // mTurnoP1, and the computer does not open from onCreate.
        IniciaQuien(); //mirar si es la maquina o el jugador quien inicia de primeras y hacerla mover
        Turno=0;
        // Listeners are attached last, after every view and field they touch has its start value.
        botonesClick();//asigno las acciones de los botones

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the top-bar menu that holds the privacy-policy entry handled below.
        getMenuInflater().inflate(R.menu.barra_superior,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The privacy-policy item starts the PoliticaPrivacidad activity and reports the event
            // as handled. Any other item goes to the default handling.
            case R.id.b_politica_privacidad:
                startActivity(new Intent(this,PoliticaPrivacidad.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**************************************************************************************************
     *** FUNCIONES DE LOS BOTONES DE CONFIGURACION DEL JUEGO                                        ****
     **************************************************************************************************/
    /*BOTONES DE OPCIONES*/
    //ASIGNA LAS ACCIONES DE LOS BOTONES DE OPCIONES Y DE LA TABLA
    private void botonesClick(){
        bUnPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each mode button selects its own mode; tapping the one already selected keeps it.
                mMaquina = true;//modo de un jugador contra la maquina
                /*RESET BUTTONS & TABLE CODE*/
                b0.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                // Each option listener wipes the square images the same way, so a computer opening
                // already on the board disappears before the new setting applies.
                b1.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b2.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b3.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b4.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b5.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b6.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b7.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b8.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                // CODE, IMCODE, Turno and IM are reset together so the board, the transformed map
                // and the move count describe the same empty position. A stale one would make the
                // next computer move read a wrong position.
                for (int i = 0; i < 9; i++) {
                    CODE.set(i,"0");
                }
                for (int i = 0; i < 9; i++) {
                    IMCODE[i] = "0";
                }
                Turno=0;
                IM ="1";

                // The selected mode button gets the select background and black text, and the
                // other gets the plain background and white text.
                bUnPlayer.setBackgroundResource(R.drawable.boton_fondo_select);
                bDosPlayers.setBackgroundResource(R.drawable.boton_fondo);
                bUnPlayer.setTextColor(Color.BLACK);//Definir color negro de textos de los botones
                bDosPlayers.setTextColor(Color.WHITE);//Definir color blanco de textos de los botones
                // If the computer is set to start, IniciaQuien places its opening piece right away
                // on the cleared board.
                IniciaQuien();
            }
        });
        bDosPlayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In two-player mode both sides play by clicks, and the listeners never call
                // mTurnoMaquina.
                mMaquina = false;//modo de dos jugadores
                /*RESET BUTTONS & TABLE CODE*/
                b0.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b1.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b2.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b3.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b4.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b5.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b6.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b7.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b8.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                for (int i = 0; i < 9; i++) {
                    CODE.set(i,"0");
                }
                for (int i = 0; i < 9; i++) {
                    IMCODE[i] = "0";
                }
                Turno=0;
                IM ="1";
                bUnPlayer.setBackgroundResource(R.drawable.boton_fondo);
                bDosPlayers.setBackgroundResource(R.drawable.boton_fondo_select);
                bUnPlayer.setTextColor(Color.WHITE);//Definir color blanco de textos de los botones
                bDosPlayers.setTextColor(Color.BLACK);//Definir color negro de textos de los botones
                // With mMaquina now false and player 1 not starting, IniciaQuien hands the first
                // click to player 2 instead of letting the computer move.
                IniciaQuien();
            }
        });
        bInicia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling wipes the board because the computer may already have opened.
                // IniciaQuien below may then place its opening piece again.
                mIniciaP1 = !mIniciaP1;
                // Each pass of this loop clears all nine button images and one CODE entry; after
                // nine passes every entry is "0".
                for (int i = 0; i < 9; i++) {
                    b0.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b1.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b2.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b3.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b4.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b5.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b6.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b7.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b8.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    CODE.set(i,"0");
                }
                for (int i = 0; i < 9; i++) {
                    IMCODE[i] = "0";
                }
                Turno=0;
                IM ="1";
                // The button colour and next-symbol image follow whoever starts: red and X when
                // the starter plays X, blue and O otherwise. Example: mIniciaP1 false with mP1X
                // true means the other side starts with O, so blue and the O image.
                if(mIniciaP1) {
                    if(mP1X) {
                        bInicia.setBackgroundColor(Color.RED);
                        iSigue.setImageResource(R.drawable.x_transparente);
                    }
                    else{
                        bInicia.setBackgroundColor(Color.BLUE);
                        iSigue.setImageResource(R.drawable.o_transparente);
                    }
                    txtSigue.setText(R.string.p1);
                }
                else {
                    if(mP1X) {
                        bInicia.setBackgroundColor(Color.BLUE);
                        iSigue.setImageResource(R.drawable.o_transparente);
                    }
                    else{
                        bInicia.setBackgroundColor(Color.RED);
                        iSigue.setImageResource(R.drawable.x_transparente);
                    }
                    // When player 1 does not start, the label shows the second side even in
                    // one-player mode. mTurnoMaquina then replaces it with "PC" and, after its
                    // move, with P1.
                    txtSigue.setText(R.string.p2);
                }
                IniciaQuien();
            }
        });
        bP1X.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping symbols also wipes the board, so pieces already drawn never show the
                // old symbol.
                mP1X = !mP1X;
                for (int i = 0; i < 9; i++) {
                    b0.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b1.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b2.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b3.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b4.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b5.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b6.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b7.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    b8.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                    CODE.set(i,"0");
                }
                for (int i = 0; i < 9; i++) {
                    IMCODE[i] = "0";
                }
                Turno=0;
                IM ="1";
                // The starter colour rule is applied again: red if the side that starts now plays
                // X, blue if it plays O.
                if(mP1X){
                    bP1X.setBackgroundResource(R.drawable.p1x);
                    if (mIniciaP1){
                        bInicia.setBackgroundColor(Color.RED);
                    }
                    else{
                        bInicia.setBackgroundColor(Color.BLUE);
                    }
                }
                else{
                    bP1X.setBackgroundResource(R.drawable.p1o);
                    if (mIniciaP1){
                        bInicia.setBackgroundColor(Color.BLUE);
                    }
                    else{
                        bInicia.setBackgroundColor(Color.RED);
                    }
                }
                // IniciaQuien lets the computer open again with the new symbol if it is set to
                // start.
                IniciaQuien();
            }
        });
        bDificultad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles 0 to 7 and wraps from 7 back to 0. It leaves the board alone, so the new
                // level takes effect from the computer's next move.
                mDificultad++;
                if(mDificultad>7){
                    mDificultad=0;
                }
                /*FACIL*/
                if(mDificultad==0) {
                    bDificultad.setBackgroundColor(Color.BLUE);
                    bDificultad.setTextColor(Color.WHITE);
                    bDificultad.setText(R.string.easy);
                }
                /*MEDIO*/
                if(mDificultad==1) {
                    bDificultad.setBackgroundColor(Color.rgb(85,107,47));//olivegreen
                    bDificultad.setTextColor(Color.WHITE);
                    bDificultad.setText(R.string.medium);
                }
                /*DIFCIL*/
                if(mDificultad==2) {
                    bDificultad.setBackgroundColor(Color.RED);
                    bDificultad.setTextColor(Color.WHITE);
                    bDificultad.setText(R.string.hard);
                }
                /*SEMIIMPOSIBLE*/
                if(mDificultad==3) {
                    // Levels 3 to 6 share one background and differ only by the number appended to
                    // the label.
                    bDificultad.setBackgroundResource(R.drawable.boton_fondo_semi);
                    bDificultad.setTextColor(Color.WHITE);
                    txtDificultad = getString(R.string.semi_impossible)+" 1";
                    bDificultad.setText(txtDificultad);
                }
                /*SEMIIMPOSIBLE*/
                if(mDificultad==4) {
                    bDificultad.setBackgroundResource(R.drawable.boton_fondo_semi);
                    bDificultad.setTextColor(Color.WHITE);
                    txtDificultad = getString(R.string.semi_impossible)+" 2";
                    bDificultad.setText(txtDificultad);
                }
                /*SEMIIMPOSIBLE*/
                if(mDificultad==5) {
                    bDificultad.setBackgroundResource(R.drawable.boton_fondo_semi);
                    bDificultad.setTextColor(Color.WHITE);
                    txtDificultad = getString(R.string.semi_impossible)+" 3";
                    bDificultad.setText(txtDificultad);
                }
                /*SEMIIMPOSIBLE*/
                if(mDificultad==6) {
                    bDificultad.setBackgroundResource(R.drawable.boton_fondo_semi);
                    bDificultad.setTextColor(Color.WHITE);
                    txtDificultad = getString(R.string.semi_impossible)+" 4";
                    bDificultad.setText(txtDificultad);
                }
                /*IMPOSIBLE*/
                if(mDificultad==7) {
                    // Level 7 has its own background and label but no level-specific branch in
                    // mTurnoMaquina.
                    bDificultad.setBackgroundResource(R.drawable.boton_fondo_imposible);
                    bDificultad.setTextColor(Color.WHITE);
                    bDificultad.setText(R.string.impossible);
                }

            }
        });
        bClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options panel comes back and the clear button hides, so settings can be
                // changed before the next first move.
                lOpciones.setVisibility(View.VISIBLE);
                lClear.setVisibility(View.GONE);
                b0.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b1.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b2.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b3.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b4.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b5.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b6.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b7.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                b8.setBackgroundColor(Color.TRANSPARENT); // Fondo transparente
                // The win line is removed here, since no other reset path in this class touches
                // it.
                mLineaGanar.setImageResource(R.drawable.transparente);
                // Each clear hands the first move to the other side. If player 1 opened the game
                // just ended, the next one is opened by player 2 or the computer. mTurnoP1 copies
                // the new value so the first click stores the right code.
                mIniciaP1 = !mIniciaP1;
                mTurnoP1 = mIniciaP1;
                if (mIniciaP1){
                    if(mP1X) {
                        bInicia.setBackgroundColor(Color.RED);
                    }
                    else{
                        bInicia.setBackgroundColor(Color.BLUE);
                    }
                }
                else{
                    if(mP1X) {
                        bInicia.setBackgroundColor(Color.BLUE);
                    }
                    else{
                        bInicia.setBackgroundColor(Color.RED);
                    }
                }
                // bClear is the only place that clears mJuegoTerminado and unlocks the board after
                // a result.
                mJuegoTerminado = false;
                Turno=0;
                IM ="1";
                for (int i = 0; i < 9; i++) {
                    CODE.set(i,"0");
                }
                for (int i = 0; i < 9; i++) {
                    IMCODE[i] = "0";
                }
                IniciaQuien(); //mirar si es la maquina o el jugador quien inicia de primeras y hacerla mover

            }
        });

        /**************************************************************************************************
         *** FUNCIONES DE LA TABLA                                                                      ****
         **************************************************************************************************/
        /*TABLA*/
        b0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored after a result and while the computer is moving.
                if(!mJuegoTerminado && !mBlockPlayer){
                    // An occupied square ignores the click and leaves Turno unchanged.
                    if(CODE.get(0).equals("0")) {
                        // Turno counts this piece before the win check and the orientation step,
                        // which both read it.
                        Turno++;
                        // mPongoX stores "1" or "2" in CODE, flips mTurnoP1 and returns whether to
                        // draw X.
                        if (mPongoX(0)) {
                            b0.setBackgroundResource(R.drawable.x_transparente);
                        } else {
                            b0.setBackgroundResource(R.drawable.o_transparente);
                        }
                        // The first placed piece hides the options, so mode, starter and symbol
                        // can't change mid-game.
                        lOpciones.setVisibility(View.GONE);
                        lClear.setVisibility(View.VISIBLE);
                        // A full line needs at least five pieces on the board, so checking from
                        // move 3 only runs tests that cannot match yet.
                        if (Turno > 2) {
                            mGanar();
                        }
                        // Orientation is fixed from the first two pieces on the board, whoever
                        // placed them. From move 3 on, IM stays as it is for the rest of the game.
                        if (Turno < 3) {
                            IM = ElegirIM();
                        }
                        // In one-player mode the computer answers within this click, unless the
                        // click ended the game or placed the ninth piece. With Turno 9 no free
                        // square is left.
                        if (mMaquina) {
                            if (Turno < 9 && !mJuegoTerminado) {
                                mTurnoMaquina();
                            }
                        }
                    }
                }
            }
        });
        // Squares 1 to 8 repeat the square-0 handler with their own index and button. A change to
        // one handler must be copied to all nine.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mJuegoTerminado && !mBlockPlayer) {
                    if (CODE.get(1).equals("0")) {
                        Turno++;
                        if (mPongoX(1)) {
                            b1.setBackgroundResource(R.drawable.x_transparente);
                        } else {
                            b1.setBackgroundResource(R.drawable.o_transparente);
                        }
                        lOpciones.setVisibility(View.GONE);
                        lClear.setVisibility(View.VISIBLE);
                        if (Turno > 2) {
                            mGanar();
                        }
                        if(Turno<3){
                            IM = ElegirIM();
                        }
                        if (mMaquina) {
                            if (Turno < 9 && !mJuegoTerminado) {
                                mTurnoMaquina();
                            }
                        }
                    }
                }
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mJuegoTerminado && !mBlockPlayer) {
                    if (CODE.get(2).equals("0")) {
                        Turno++;
                        if (mPongoX(2)) {
                            b2.setBackgroundResource(R.drawable.x_transparente);
                        } else {
                            b2.setBackgroundResource(R.drawable.o_transparente);
                        }
                        lOpciones.setVisibility(View.GONE);
                        lClear.setVisibility(View.VISIBLE);
                        if (Turno > 2) {
                            mGanar();
                        }
                        if(Turno<3){
                            IM = ElegirIM();
                        }
                        if (mMaquina) {
                            if (Turno < 9 && !mJuegoTerminado) {
                                mTurnoMaquina();
                            }
                        }
                    }
                }
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mJuegoTerminado && !mBlockPlayer) {
                    if (CODE.get(3).equals("0")) {
                        Turno++;
                        if (mPongoX(3)) {
                            b3.setBackgroundResource(R.drawable.x_transparente);
                        } else {
                            b3.setBackgroundResource(R.drawable.o_transparente);
                        }
                        lOpciones.setVisibility(View.GONE);
                        lClear.setVisibility(View.VISIBLE);
                        if (Turno > 2) {
                            mGanar();
                        }
                        if(Turno<3){
                            IM = ElegirIM();
                        }
                        if (mMaquina) {
                            if (Turno < 9 && !mJuegoTerminado) {
                                mTurnoMaquina();
                            }
                        }
                    }
                }
            }
        });
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mJuegoTerminado && !mBlockPlayer) {
                    if (CODE.get(4).equals("0")) {
                        Turno++;
                        if (mPongoX(4)) {
                            b4.setBackgroundResource(R.drawable.x_transparente);
                        } else {
                            b4.setBackgroundResource(R.drawable.o_transparente);
                        }
                        lOpciones.setVisibility(View.GONE);
                        lClear.setVisibility(View.VISIBLE);
                        if (Turno > 2) {
                            mGanar();
                        }
                        if(Turno<3){
                            IM = ElegirIM();
                        }
                        if (mMaquina) {
                            if (Turno < 9 && !mJuegoTerminado) {
                                mTurnoMaquina();
                            }
                        }
                    }
                }
            }
        });
        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mJuegoTerminado && !mBlockPlayer) {
                    if (CODE.get(5).equals("0")) {
                        Turno++;
                        if (mPongoX(5)) {
                            b5.setBackgroundResource(R.drawable.x_transparente);
                        } else {
                            b5.setBackgroundResource(R.drawable.o_transparente);
                        }
                        lOpciones.setVisibility(View.GONE);
                        lClear.setVisibility(View.VISIBLE);
                        if (Turno > 2) {
                            mGanar();
                        }
                        if(Turno<3){
                            IM = ElegirIM();
                        }
                        if (mMaquina) {
                            if (Turno < 9 && !mJuegoTerminado) {
                                mTurnoMaquina();
                            }
                        }
                    }
                }
            }
        });
        b6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mJuegoTerminado && !mBlockPlayer) {
                    if (CODE.get(6).equals("0")) {
                        Turno++;
                        if (mPongoX(6)) {
                            b6.setBackgroundResource(R.drawable.x_transparente);
                        } else {
                            b6.setBackgroundResource(R.drawable.o_transparente);
                        }
                        lOpciones.setVisibility(View.GONE);
                        lClear.setVisibility(View.VISIBLE);
                        if (Turno > 2) {
                            mGanar();
                        }
                        if(Turno<3){
                            IM = ElegirIM();
                        }
                        if (mMaquina) {
                            if (Turno < 9 && !mJuegoTerminado) {
                                mTurnoMaquina();
                            }
                        }
                    }
                }
            }
        });
        b7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mJuegoTerminado && !mBlockPlayer) {
                    if (CODE.get(7).equals("0")) {
                        Turno++;
                        if (mPongoX(7)) {
                            b7.setBackgroundResource(R.drawable.x_transparente);
                        } else {
                            b7.setBackgroundResource(R.drawable.o_transparente);
                        }
                        lOpciones.setVisibility(View.GONE);
                        lClear.setVisibility(View.VISIBLE);
                        // Here the orientation step comes before the win check. mGanar does not
                        // read IM and ElegirIM does not read mJuegoTerminado, so the result
                        // matches the other squares.
                        if(Turno<3){
                            IM = ElegirIM();
                        }
                        if (Turno > 2) {
                            mGanar();
                        }
                        if (mMaquina) {
                            if (Turno < 9 && !mJuegoTerminado) {
                                mTurnoMaquina();
                            }
                        }
                    }
                }
            }
        });
        b8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mJuegoTerminado && !mBlockPlayer) {
                    if (CODE.get(8).equals("0")) {
                        Turno++;
                        if (mPongoX(8)) {
                            b8.setBackgroundResource(R.drawable.x_transparente);
                        } else {
                            b8.setBackgroundResource(R.drawable.o_transparente);
                        }
                        lOpciones.setVisibility(View.GONE);
                        lClear.setVisibility(View.VISIBLE);
                        if (Turno > 2) {
                            mGanar();
                        }
                        if(Turno<3){
                            IM = ElegirIM();
                        }
                        if (mMaquina) {
                            if (Turno < 9 && !mJuegoTerminado) {
                                mTurnoMaquina();
                            }
                        }
                    }
                }
            }
        });
    }

    /**************************************************************************************************
     *** FUNCIONES DEL JUGADOR Y DE LA MAQUINA                                                      ****
     **************************************************************************************************/
    //PONGO QUE FICHA ES DE ACUERDO AL TURNO, GRAFICOS Y CODIGO; DEVUELVE VERDADERO SI LA FICHA ES X
    private boolean mPongoX(int p){//metodo para poner una o una X depende del turno
        // Returns which symbol to draw, derived from whose turn it is and mP1X, and hands the turn
        // over. Example: with mTurnoP1 true and mP1X true it stores "1", returns true for X and
        // shows the O image and P2 text. With mP1X false the same click stores "1" but returns
        // false.
        boolean esX = false;
        if(mTurnoP1){
            if(mP1X){
                iSigue.setImageResource(R.drawable.o_transparente);
                esX = true;
            }
            else{
                iSigue.setImageResource(R.drawable.x_transparente);
                esX = false;
            }
            // CODE gets the side's code, not its symbol, so mGanar and the computer work the same
            // whichever symbol player 1 chose.
            CODE.set(p,"1");
            mTurnoP1= false;
            txtSigue.setText(R.string.p2);
        }
        else{
            if(mP1X){
                iSigue.setImageResource(R.drawable.x_transparente);
                esX = false;
            }
            else{
                iSigue.setImageResource(R.drawable.o_transparente);
                esX = true;
            }
            // The second side stores "2". In one-player mode mTurnoMaquina sets mTurnoP1 back to
            // true after every reply, so player clicks there store "1".
            CODE.set(p,"2");
            mTurnoP1= true;
            txtSigue.setText(R.string.p1);
        }
        return esX;
    }

    //ESTE METODO PERMITE DECIR QUIEN GANO: 111 > P1, 222 > P2, 333 > PC
    private void mGanar(){
        // Counts free squares first. None left means a draw.
        int libres=0;
        for (int i = 0; i < 9; i++) {
            if(CODE.get(i).equals("0")){
                libres++;
            }
        }
        // The line checks below run after this and overwrite the text and icon. A board filled by
        // a winning move therefore shows the win, not the draw.
        if(libres==0){
            mJuegoTerminado=true;
            txtSigue.setText(R.string.draw);
            iSigue.setImageResource(R.drawable.icono_empate);
        }
        // A second draw test, on the move count instead of free squares.
        if(Turno>9){
            mJuegoTerminado=true;
            txtSigue.setText(R.string.draw);
            iSigue.setImageResource(R.drawable.icono_empate);
        }

        // Each of the eight lines is read as three side codes joined in one string; "111", "222"
        // or "333" means one side holds the whole line. Example: top row codes "3","3","3" give
        // "333", a computer win.
        String ganar = CODE.get(0) + CODE.get(1) + CODE.get(2);
        if (ganar.equals("111")) {
            txtSigue.setText(R.string.p1_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            // The line colour follows the winner's symbol: _rojo for the X side, _azul for the O
            // side. Example: player 1 wins with mP1X true, so the red top-row image shows.
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_arriba_rojo);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_arriba_azul);
            }
        }else if (ganar.equals("222")) {
            // The second player's win uses the colour of the symbol opposite to player 1's.
            txtSigue.setText(R.string.p2_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_arriba_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_arriba_rojo);
            }
        }else if (ganar.equals("333")) {
            // A computer win uses the same colour rule as player 2, since the computer always
            // plays the symbol opposite to player 1.
            txtSigue.setText(R.string.pc_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_arriba_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_arriba_rojo);
            }
        }

        // Each line test is a separate if, so when one move completes two lines, the line tested
        // later sets the final image. The order is rows, then columns, then diagonals.
        String ganar2 = CODE.get(3) + CODE.get(4) + CODE.get(5);
        if (ganar2.equals("111")) {
            txtSigue.setText(R.string.p1_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_medio_rojo);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_medio_azul);
            }
        }else if (ganar2.equals("222")) {
            txtSigue.setText(R.string.p2_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_medio_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_medio_rojo);
            }
        }else if (ganar2.equals("333")) {
            txtSigue.setText(R.string.pc_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_medio_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_medio_rojo);
            }
        }

        // Third row, squares 6 to 8, drawn with the _abajo images.
        String ganar3 = CODE.get(6) + CODE.get(7) + CODE.get(8);
        if (ganar3.equals("111")) {
            txtSigue.setText(R.string.p1_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_abajo_rojo);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_abajo_azul);
            }
        }else if (ganar3.equals("222")) {
            txtSigue.setText(R.string.p2_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_abajo_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_abajo_rojo);
            }
        }else if (ganar3.equals("333")) {
            txtSigue.setText(R.string.pc_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_abajo_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_abajo_rojo);
            }
        }

        // The three column tests follow, left, middle and right, drawn with the _izq, _centro and
        // _der images.
        String ganar4 = CODE.get(0) + CODE.get(3) + CODE.get(6);
        if (ganar4.equals("111")) {
            txtSigue.setText(R.string.p1_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_izq_rojo);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_izq_azul);
            }
        }else if (ganar4.equals("222")) {
            txtSigue.setText(R.string.p2_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_izq_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_izq_rojo);
            }
        }else if (ganar4.equals("333")) {
            txtSigue.setText(R.string.pc_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_izq_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_izq_rojo);
            }
        }

        String ganar5 = CODE.get(1) + CODE.get(4) + CODE.get(7);
        if (ganar5.equals("111")) {
            txtSigue.setText(R.string.p1_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_centro_rojo);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_centro_azul);
            }
        }else if (ganar5.equals("222")) {
            txtSigue.setText(R.string.p2_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_centro_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_centro_rojo);
            }
        }else if (ganar5.equals("333")) {
            txtSigue.setText(R.string.pc_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_centro_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_centro_rojo);
            }
        }

        String ganar6 = CODE.get(2) + CODE.get(5) + CODE.get(8);
        if (ganar6.equals("111")) {
            txtSigue.setText(R.string.p1_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_der_rojo);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_der_azul);
            }
        }else if (ganar6.equals("222")) {
            txtSigue.setText(R.string.p2_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_der_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_der_rojo);
            }
        }else if (ganar6.equals("333")) {
            txtSigue.setText(R.string.pc_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_der_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_der_rojo);
            }
        }

        // The two diagonals come last, 0-4-8 and then 2-4-6. Both pass through the centre square
        // 4.
        String ganar7 = CODE.get(0) + CODE.get(4) + CODE.get(8);
        if (ganar7.equals("111")) {
            txtSigue.setText(R.string.p1_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.ganar_diagonal_roja);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.ganar_diagonal_azul);
            }
        }else if (ganar7.equals("222")) {
            txtSigue.setText(R.string.p2_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.ganar_diagonal_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.ganar_diagonal_roja);
            }
        }else if (ganar7.equals("333")) {
            txtSigue.setText(R.string.pc_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.ganar_diagonal_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.ganar_diagonal_roja);
            }
        }

        String ganar8 = CODE.get(2) + CODE.get(4) + CODE.get(6);
        if (ganar8.equals("111")) {
            txtSigue.setText(R.string.p1_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_diagonal_inv_rojo);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_diagonal_inv_azul);
            }
        }else if (ganar8.equals("222")) {
            txtSigue.setText(R.string.p2_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_diagonal_inv_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_diagonal_inv_rojo);
            }
        }else if (ganar8.equals("333")) {
            txtSigue.setText(R.string.pc_win);
            iSigue.setImageResource(R.drawable.icon_win);
            mJuegoTerminado = true;
            if(mP1X){
                mLineaGanar.setImageResource(R.drawable.win_diagonal_inv_azul);
            }
            else{
                mLineaGanar.setImageResource(R.drawable.win_diagonal_inv_rojo);
            }
        }
    }


     /**************************************************************************************************
     *** MAQUINA                                                                                     ****
     **************************************************************************************************/
    private void mTurnoMaquina(){
        /*MACHINE CODE*/
        if(mP1X){
            // While the computer moves, the indicator shows its symbol, the opposite of player
            // 1's.
            iSigue.setImageResource(R.drawable.o_transparente);
        }
        else{
            iSigue.setImageResource(R.drawable.x_transparente);
        }
        txtSigue.setText("PC");
        // Blocks square clicks until the end of this method, after the piece is placed.
        mBlockPlayer = true;
        // Counts the computer's own move before anything else. The book below is keyed by this
        // value: odd when the computer opened the game, even when it answers. Example: if the
        // player opened, the computer's first move runs with Turno 2.
        Turno++;
        // One random number in 0..1 serves every chance test in this call. Each level compares it
        // at most once.
        float azar = (float) Math.random();
        boolean aleatorio = false;

        /*DIFICULTAD FACIL*/
        if(mDificultad==0){
            // Easy: with probability 0.75 the computer skips every check and takes any free
            // square.
            if ( 0.75f > azar ) {
                aleatorio = true;
            }
        }
        if(aleatorio) {
            // Candidates are the free real squares from CODE. At least one exists, because the
            // computer moves only from an empty board or while fewer than nine pieces are down.
            mALE.clear();//Siempre que quiera usar esta funcion tengo que limpiar lo que hay completamente
            for (int i = 0; i < 9 ; i++) {
                if (CODE.get(i).equals("0")) {
                    mALE.add(i);
                }
            }
            Collections.shuffle(mALE);//ahora ya tengo lo numero que quiere aleatorizar
            // This is a real index already, so this path bypasses combertirPonerIM.
            mPonerNN = mALE.get(0); //y aqui el numero que quiero usar
        }

        /*ATACAR: BUSCAR DOS FICHAS DE LA MAQUINA EN LINEA*/
        boolean sepudoponer = false;
        if(!aleatorio){
            // Attack comes before defence, so the computer takes a winning square before it
            // blocks. Within each group the first matching line wins, tried as rows, columns, then
            // diagonals.
            sepudoponer = AtacoDefiendo(0,1,2,"3");//ataco maquina
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(3,4,5,"3");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(6,7,8,"3");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(0,3,6,"3");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(1,4,7,"3");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(2,5,8,"3");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(0,4,8,"3");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(2,4,6,"3");
            }

            /*DEFENDER: BUSCAR DOS FICHAS DEL JUGADOR 1 EN LINEA*/
            if(!sepudoponer){
                // Defence looks only for code "1", player 1's pieces, the only opposing code the
                // computer meets in one-player mode.
                sepudoponer = AtacoDefiendo(0,1,2,"1");//defiendo player
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(3,4,5,"1");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(6,7,8,"1");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(0,3,6,"1");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(1,4,7,"1");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(2,5,8,"1");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(0,4,8,"1");
            }
            if(!sepudoponer){
                sepudoponer = AtacoDefiendo(2,4,6,"1");
            }
            /*DIFICULTAD MEDIO*/
            if(!sepudoponer){
                // Medium: when nothing can be completed or blocked, half the time a random free
                // square.
                if(mDificultad==1) {
                    if (0.5f > azar) {
                        sepudoponer = true;
                        mALE.clear();//Siempre que quiera usar esta funcion tengo que limpiar lo que hay completamente
                        for (int i = 0; i < 9 ; i++) {
                            if (CODE.get(i).equals("0")) {
                                mALE.add(i);
                            }
                        }
                        Collections.shuffle(mALE);//ahora ya tengo lo numero que quiere aleatorizar
                        mPonerNN = mALE.get(0); //y aqui el numero que quiero usar
                    }
                }
            }
            if(!sepudoponer){
                /*DIFICULTAD DIFICIL*/
                if(mDificultad==2) {
                    // Hard: the same random fallback, but only with probability 0.15.
                    if (0.15f > azar) {
                        sepudoponer = true;
                        mALE.clear();//Siempre que quiera usar esta funcion tengo que limpiar lo que hay completamente
                        for (int i = 0; i < 9 ; i++) {
                            if (CODE.get(i).equals("0")) {
                                mALE.add(i);
                            }
                        }
                        Collections.shuffle(mALE);//ahora ya tengo lo numero que quiere aleatorizar
                        mPonerNN = mALE.get(0); //y aqui el numero que quiero usar
                    }
                }
            }

            try {
                // Pauses the current thread for 100 ms. It runs on every computer move that did
                // not take the easy random path, including moves already chosen by a line check.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            /*JUGADA SEGUN EL MAPA TRANSFORMADO Y EL TURNO*/
            if(!sepudoponer) {
                // From here all positions are read on the map, where the opening pieces sit on
                // squares 0, 1 or 4. One book entry thus covers every rotation and mirror image of
                // a position.
                COD = combertirIM(); //dejo en un string todo el campo transformado segun IM
                // On Turno 1 the board is empty and IM is still "1", so map corners are real
                // corners.
                if(Turno==1){ //la maquina empieza siempre en una esquina del mapa
                    mPonerIM = ElegirAleatorio(false,"0,2,6,8");

                }
                else if (Turno==3){

                    // Turn 3: the computer opened on map corner 0. ElegirIM has turned the
                    // player's reply onto 1, 2, 4, 5 or 8, and each has its own list. Example:
                    // "310000000", the player beside the corner on 1, lets the computer pick 3, 4
                    // or 6.
                    if(COD.equals("310000000")){
                        mPonerIM = ElegirAleatorio(false,"3,4,6");
                    }
                    else if(COD.equals("301000000")){
                        mPonerIM = ElegirAleatorio(false,"3,6,8");
                    }
                    else if(COD.equals("300001000")){
                        mPonerIM = ElegirAleatorio(false,"2,4,6");
                    }
                    else if(COD.equals("300000001")){
                        mPonerIM = ElegirAleatorio(false,"2,6");
                    }
                    else if(COD.equals("300010000")){
                        mPonerIM = ElegirAleatorio(false,"5,7,8");
                    }
                    else{
                        // Positions not in the book fall back to a random free map square. The "4"
                        // text is ignored when the first argument is true.
                        mPonerIM = ElegirAleatorio(true,"4");
                    }
                }
                else if(Turno==5){
                    // Turn 5: each entry has two computer and two player pieces on the map, and
                    // any other position takes a random free square.
                    if(COD.equals("310300100")){ mPonerIM = ElegirAleatorio(false,"4"); }
                    else if(COD.equals("310100300")){ mPonerIM = ElegirAleatorio(false,"4,8"); }
                    else if(COD.equals("310030001")){ mPonerIM = ElegirAleatorio(false,"3,6"); }
                    else if(COD.equals("301100300")){ mPonerIM = ElegirAleatorio(false,"8"); }
                    else if(COD.equals("313001000")){ mPonerIM = ElegirAleatorio(false,"4,6"); }
                    else if(COD.equals("300101300")){ mPonerIM = ElegirAleatorio(false,"4,8"); }
                    else if(COD.equals("313000001")){ mPonerIM = ElegirAleatorio(false,"6"); }
                    else if(COD.equals("300100301")){ mPonerIM = ElegirAleatorio(false,"2");}
                    else if(COD.equals("300013001")){ mPonerIM = ElegirAleatorio(false,"2,7"); }
                    else if(COD.equals("300113000")){ mPonerIM = ElegirAleatorio(false,"2");}
                    else if(COD.equals("310010030")){ mPonerIM = ElegirAleatorio(false,"6"); }
                    else if(COD.equals("300010031")){ mPonerIM = ElegirAleatorio(false,"5,6") ; }
                    else{ mPonerIM = ElegirAleatorio(true,"4");}
                }
                else if(Turno==2){
                    // Turno 2: the player opened, and ElegirIM put that piece on map 0 (corner), 1
                    // (edge) or 4 (centre). Example: the player opens on real 7, IM becomes "3",
                    // the map reads "010000000", and map 0 or 2 becomes real 8 or 6.
                    if(COD.equals("100000000")){
                        mPonerIM = ElegirAleatorio(false,"4");
                    }
                    else if(COD.equals("010000000")){
                        mPonerIM = ElegirAleatorio(false,"0,2");
                    }
                    else if(COD.equals("000010000")){
                        mPonerIM = ElegirAleatorio(false,"0,2,6,8");
                    }
                    else {
                        mPonerIM = ElegirAleatorio(true, "4");
                    }
                    /* en dificultad 3 la respuesta a una esquina es otra */
                    if(COD.equals("100000000") && mDificultad == 3 ) {
                        // At level 3 the answer to a corner opening becomes map 1, the edge next
                        // to that corner, in place of the centre. No other step in this method is
                        // specific to level 3.
                        mPonerIM = ElegirAleatorio(false, "1");
                    }
                }
                else if(Turno==4){
                    // Turn 4: one computer piece and two player pieces. At level 5 the "113000000"
                    // entry is skipped and that position takes a random free square.
                    if(COD.equals("100031000")){ mPonerIM = ElegirAleatorio(false,"1,2,8"); }
                    else if(COD.equals("100030001")){ mPonerIM = ElegirAleatorio(false,"1,3,5,7"); }
                    else if(COD.equals("100030010")){ mPonerIM = ElegirAleatorio(false,"3,6,8");}
                    else if(COD.equals("311000000")){ mPonerIM = ElegirAleatorio(false,"3,6"); }
                    else if(COD.equals("310001000")){ mPonerIM = ElegirAleatorio(false,"6"); }
                    else if(COD.equals("310000001")){ mPonerIM = ElegirAleatorio(false, "4,7");}
                    else if(COD.equals("310100000")){  mPonerIM = ElegirAleatorio(false,"4,5,7"); }
                    else if(COD.equals("310000100")){  mPonerIM = ElegirAleatorio(false,"4,7,8"); }
                    else if(COD.equals("113000000") && mDificultad != 5){ mPonerIM = ElegirAleatorio(false, "5,8");}
                    else if(COD.equals("013100000")){  mPonerIM = ElegirAleatorio(false,"8"); }
                    else if(COD.equals("013000100")){ mPonerIM = ElegirAleatorio(false,"4,7"); }
                    else if(COD.equals("013001000")){  mPonerIM = ElegirAleatorio(false,"3,4,7"); }
                    else if(COD.equals("013000001")){ mPonerIM = ElegirAleatorio(false,"4,6,7"); }
                    else if(COD.equals("300010001")){ mPonerIM = ElegirAleatorio(false,"2,6");}
                    else {  mPonerIM = ElegirAleatorio(true, "4");}
                }
                else if(Turno==6){
                    // Turn 6: at level 5 the "100331010" entry is skipped, so that position takes
                    // a random free square.
                    if(COD.equals("311300100")){ mPonerIM = ElegirAleatorio(false,"4"); }
                    else if(COD.equals("311100300")){ mPonerIM = ElegirAleatorio(false,"4,8"); }
                    else if(COD.equals("113001003")){ mPonerIM = ElegirAleatorio(false,"4,6");}
                    else if(COD.equals("100331010") && mDificultad != 5){  mPonerIM = ElegirAleatorio(false,"2,8"); }
                    else {  mPonerIM = ElegirAleatorio(true, "4");}
                }
                else{
                    // From turn 7 on there is no book. After the line checks the computer picks
                    // any free map square.
                    mPonerIM = ElegirAleatorio(true, "4");
                }
                /*SE PASA LA CASILLA DEL MAPA TRANSFORMADO AL TABLERO REAL*/
                mPonerNN = combertirPonerIM(mPonerIM);
            }

        }

        /*PONER LA FICHA DE LA MAQUINA*/
        PonerMaquina(mPonerNN);

        /* ORIENTACION DEL MAPA */
        if(Turno<3){
            // After its own piece, the computer can fix the orientation too. On Turno 1 its
            // opening corner is turned onto map 0, and on Turno 2 its answer and the player's
            // opening form the pair ElegirIM reads.
            IM = ElegirIM();
        }
        // Snapshot of the real board after the computer's move, as nine codes in square order 0 to
        // 8.
        codigoTrasMaquina = CODE.get(0) + CODE.get(1) + CODE.get(2) +
                CODE.get(3) + CODE.get(4) + CODE.get(5) +
                CODE.get(6) + CODE.get(7) + CODE.get(8);
        // The turn goes back to player 1 and clicks are allowed again.
        mTurnoP1 = true;
        mBlockPlayer = false;
        if(mP1X){
            iSigue.setImageResource(R.drawable.x_transparente);
        }
        else{
            iSigue.setImageResource(R.drawable.o_transparente);
        }
        txtSigue.setText(R.string.p1);
        // mGanar runs after the hand-back. A computer win or full board then replaces the P1 text
        // and sets mJuegoTerminado, which refuses further clicks.
        mGanar();
    }

    //si en la linea a,b,c hay dos fichas x y un hueco, guarda el hueco en mPonerNN y devuelve verdadero
    private boolean AtacoDefiendo(int a, int b, int c, String x){
        boolean posible = false;
        // Builds the line's codes in the order a, b, c, so the gap found maps back to the right
        // square.
        String ml = CODE.get(a) + CODE.get(b) + CODE.get(c);
        // Example: codes "3","0","3" on 0,1,2 with x "3" form "303", which matches the middle
        // pattern and stores 1. Three x, mixed codes or two gaps match nothing, so the method
        // returns false and leaves mPonerNN unchanged.
        if (ml.equals("0"+x+x)) {
            mPonerNN=a;
            posible = true;
        }else if(ml.equals(x+"0" + x)){
            mPonerNN=b;
            posible = true;
        }else if(ml.equals(x+x+"0")){
            mPonerNN=c;
            posible = true;
        }
        return posible;
    }

    //AQUI CONVIERTO EL TABLERO AL MAPA TRANSFORMADO SEGUN IM
    private String combertirIM(){
        // Each casillaIM table sends real square i to transformed square casillaIM[i]. "1" leaves
        // the board as it is, "2", "3" and "4" turn it by quarter turns, and the "E" tables mirror
        // it, so every line of three on the real board is still a line on the map. Any other IM
        // value falls back to the plain table. Example: under "2", real 2 lands on IMCODE[0] and
        // real 5 on IMCODE[1].
        Integer casillaIM[] = {0,1,2,3,4,5,6,7,8};
        if (IM.equals("2")){
            casillaIM = new Integer[]{6, 3, 0, 7, 4, 1, 8, 5, 2};
        }else if (IM.equals("3")){
            casillaIM = new Integer[]{8, 7, 6, 5, 4, 3, 2, 1, 0};
        }else if (IM.equals("4")){
            casillaIM = new Integer[]{2, 5, 8, 1, 4, 7, 0, 3, 6};
        }else if (IM.equals("1E")){
            casillaIM = new Integer[]{0, 3, 6, 1, 4, 7, 2, 5, 8};
        }else if (IM.equals("2E")){
            casillaIM = new Integer[]{2, 1, 0, 5, 4, 3, 8, 7, 6};
        }else if (IM.equals("3E")){
            casillaIM = new Integer[]{8, 5, 2, 7, 4, 1, 6, 3, 0};
        }else if (IM.equals("4E")){
            casillaIM = new Integer[]{6, 7, 8, 3, 4, 5, 0, 1, 2};
        }

        // Each real square writes one map entry. Each table uses every index 0 to 8 once, so all
        // nine IMCODE entries are overwritten. Example: IM "1", computer on 0 and player on 1 give
        // "310000000".
        for (int i = 0; i < 9; i++) {
            IMCODE[casillaIM[i]] = CODE.get(i);
        }

        // The joined string is what mTurnoMaquina compares with its book positions.
        return IMCODE[0] + IMCODE[1] + IMCODE[2] +
                IMCODE[3] + IMCODE[4] + IMCODE[5] +
                IMCODE[6] + IMCODE[7] + IMCODE[8];
    }

    //PASA UNA CASILLA DEL MAPA TRANSFORMADO A LA CASILLA DEL TABLERO REAL
    private Integer combertirPonerIM(Integer pon){
        // This is the inverse of combertirIM: it returns the real square i whose casillaIM[i]
        // equals pon. Example: under IM "2", pon 1 gives 5. These tables must stay identical to
        // the ones in combertirIM, or a pick made on the map lands on the wrong real square.
        // casillaReal keeps its start value of 4 only if nothing matches, which cannot happen for
        // 0..8 because each table uses each index once.
        Integer casillaReal=4;
        Integer casillaIM[] = {0,1,2,3,4,5,6,7,8};
        if (IM.equals("2")){
            casillaIM = new Integer[]{6, 3, 0, 7, 4, 1, 8, 5, 2};
        }else if (IM.equals("3")){
            casillaIM = new Integer[]{8, 7, 6, 5, 4, 3, 2, 1, 0};
        }else if (IM.equals("4")){
            casillaIM = new Integer[]{2, 5, 8, 1, 4, 7, 0, 3, 6};
        }else if (IM.equals("1E")){
            casillaIM = new Integer[]{0, 3, 6, 1, 4, 7, 2, 5, 8};
        }else if (IM.equals("2E")){
            casillaIM = new Integer[]{2, 1, 0, 5, 4, 3, 8, 7, 6};
        }else if (IM.equals("3E")){
            casillaIM = new Integer[]{8, 5, 2, 7, 4, 1, 6, 3, 0};
        }else if (IM.equals("4E")){
            casillaIM = new Integer[]{6, 7, 8, 3, 4, 5, 0, 1, 2};
        }

        for (int i = 0; i < 9; i++) {
            // Exactly one table entry equals pon, so this single assignment sets the result.
            if(pon == casillaIM[i]){
                casillaReal = i;
            }
        }
        return casillaReal;
    }

    //ELIGE AL AZAR UNA CASILLA LIBRE DEL MAPA TRANSFORMADO, O UNA DE UN STRING COMO "0,1,2,3,4"
    private Integer ElegirAleatorio(boolean soloLibres, String dig ){
        // The shared list is cleared so only candidates from this call are drawn.
        mALE.clear();
        if(soloLibres) {
            for (int i = 0; i < 9; i++) {
                // Free squares are read from the map, not the real board, so the result is a map
                // index for combertirPonerIM.
                if (IMCODE[i].equals("0")) {
                    mALE.add(i);
                }
            }
        }else {
            // Splits the text on commas and parses each part. "0,2,6,8" gives four candidates, and
            // a part that is not a whole number makes parseInt throw NumberFormatException.
            String[] letters = dig.split(",");
            for (int i = 0; i < letters.length ; i++) {
                mALE.add(Integer.parseInt(letters[i]));
            }
        }
        Collections.shuffle(mALE);//ahora ya tengo lo numero que quiere aleatorizar
        // The candidate list must not be empty, since the first entry is read after the shuffle.
        // Shuffling makes each candidate equally likely.
        return mALE.get(0);
    }

    //AQUI LA MAQUINA COLOCA UNA SU FICHA
    private void PonerMaquina(int casilla){
        // Stores code "3" whatever symbol the computer uses. The square is drawn with the symbol
        // opposite to player 1's, and only the button whose index equals casilla changes.
        CODE.set(casilla,"3");
        /*PONERLO GRAFICAMENTE*/
        if(casilla==0){
            if(mP1X){
                b0.setBackgroundResource(R.drawable.o_transparente);
            }
            else{
                b0.setBackgroundResource(R.drawable.x_transparente);
            }
        }
        if(casilla==1){
            if(mP1X){
                b1.setBackgroundResource(R.drawable.o_transparente);
            }
            else{
                b1.setBackgroundResource(R.drawable.x_transparente);
            }
        }
        if(casilla==2){
            if(mP1X){
                b2.setBackgroundResource(R.drawable.o_transparente);
            }
            else{
                b2.setBackgroundResource(R.drawable.x_transparente);
            }
        }
        if(casilla==3){
            if(mP1X){
                b3.setBackgroundResource(R.drawable.o_transparente);
            }
            else{
                b3.setBackgroundResource(R.drawable.x_transparente);
            }
        }
        if(casilla==4){
            if(mP1X){
                b4.setBackgroundResource(R.drawable.o_transparente);
            }
            else{
                b4.setBackgroundResource(R.drawable.x_transparente);
            }
        }
        if(casilla==5){
            if(mP1X){
                b5.setBackgroundResource(R.drawable.o_transparente);
            }
            else{
                b5.setBackgroundResource(R.drawable.x_transparente);
            }
        }
        if(casilla==6){
            if(mP1X){
                b6.setBackgroundResource(R.drawable.o_transparente);
            }
            else{
                b6.setBackgroundResource(R.drawable.x_transparente);
            }
        }
        if(casilla==7){
            if(mP1X){
                b7.setBackgroundResource(R.drawable.o_transparente);
            }
            else{
                b7.setBackgroundResource(R.drawable.x_transparente);
            }
        }
        if(casilla==8){
            if(mP1X){
                b8.setBackgroundResource(R.drawable.o_transparente);
            }
            else{
                b8.setBackgroundResource(R.drawable.x_transparente);
            }
        }
   }

    //ELIGE LA ORIENTACION DEL MAPA: 1,2,3,4,1E,2E,3E,4E
    private String ElegirIM(){
        // MOVI starts as the current IM. On turns other than 1 and 2, or when no test matches, the
        // orientation stays as it is.
        String MOVI = IM;

        // Turn 1: one piece is on the board, and the table picked moves it to map 0 (corner) or 1
        // (edge), or keeps it on 4 (centre). Example: a piece on 5 gives "2", whose table sends 5
        // to 1; a piece on 6 gives "4", which sends 6 to 0.
        if(Turno == 1){//1 TURNO
            for (int i = 0; i < 9; i++) {
                IM= "1";
                if((i==0 || i==1) && !CODE.get(i).equals("0")) {
                    MOVI = "1";
                }
                if(i==4 && !CODE.get(i).equals("0")) {
                    MOVI = "1";
                }
                if((i==2 || i==5) && !CODE.get(i).equals("0")) {
                    MOVI = "2";
                }
                if((i==8 || i==7) && !CODE.get(i).equals("0")) {
                    MOVI = "3";
                }
                if((i==3 || i==6) && !CODE.get(i).equals("0")) {
                    MOVI = "4";
                }
            }
        }

        // On turn 2 every later test overrides an earlier one. Centre pairs therefore win over
        // corner pairs, and among corner pairs the last match decides. Example: pieces on 2 and 3
        // give "2E", which maps 2 to 0 and 3 to 5. Pieces on 4 and 8 give "3", which puts 8 on 0
        // and keeps 4 in the centre.
        // Of two adjacent corners, the one that opened the game goes on 0.
        if(Turno == 2){//2 TURNO
            /*ESQUINA*/
            if(!CODE.get(0).equals("0") && !CODE.get(3).equals("0")) {
                MOVI = "1E";
            }
            // These tests compare the corner with the opener's code: "1" when player 1 started,
            // "3" when the computer did. Example: the computer opened on 0 and the player took 6,
            // so "1E" sends 6 to map 2 and the map reads "301000000".
            if(CODE.get(0).equals(mIniciaP1 ? "1" : "3") && !CODE.get(6).equals("0")) {
                MOVI = "1E";
            }
            if(!CODE.get(0).equals("0") && !CODE.get(7).equals("0")) {
                MOVI = "1E";
            }

            if(!CODE.get(2).equals("0") && !CODE.get(1).equals("0")) {
                MOVI = "2E";
            }
            if(CODE.get(2).equals(mIniciaP1 ? "1" : "3") && !CODE.get(0).equals("0")) {
                MOVI = "2E";
            }
            if(!CODE.get(2).equals("0") && !CODE.get(3).equals("0")) {
                MOVI = "2E";
            }

            if(!CODE.get(8).equals("0") && !CODE.get(1).equals("0")) {
                MOVI = "3E";
            }
            if(CODE.get(8).equals(mIniciaP1 ? "1" : "3") && !CODE.get(2).equals("0")) {
                MOVI = "3E";
            }
            if(!CODE.get(8).equals("0") && !CODE.get(5).equals("0")) {
                MOVI = "3E";
            }

            if(!CODE.get(6).equals("0") && !CODE.get(5).equals("0")) {
                MOVI = "4E";
            }
            if(!CODE.get(6).equals("0") && !CODE.get(7).equals("0")) {
                MOVI = "4E";
            }
            if(CODE.get(6).equals(mIniciaP1 ? "1" : "3") && !CODE.get(8).equals("0")) {
                MOVI = "4E";
            }
            /*MEDIO*/
            if(!CODE.get(4).equals("0") && !CODE.get(0).equals("0")) {
                // These centre tests run last and override every corner match. The chosen table
                // keeps 4 in the centre and turns the other piece onto map 0. Example: pieces on 4
                // and 2 give "2", which sends 2 to 0.
                MOVI = "1";
            }
            if(!CODE.get(4).equals("0") && !CODE.get(2).equals("0")) {
                MOVI = "2";
            }
            if(!CODE.get(4).equals("0") && !CODE.get(6).equals("0")) {
                MOVI = "4";
            }
            if(!CODE.get(4).equals("0") && !CODE.get(8).equals("0")) {
                MOVI = "3";
            }
        }
        // IM is set here and callers also assign the returned value, so both hold the same
        // orientation.
        IM = MOVI;
        return MOVI;
    }

    /**************************************************************************************************
     *** QUIEN INICIA                                                                               ****
     **************************************************************************************************/
    //TEXTOS DE ACUERDO A MAQUINA O A DOS PLAYERS
    private void IniciaQuien(){//metodo para saber si la maquina o el player es donde inicia el juego
        // When player 1 starts, the first click stores "1" and the computer waits for it.
        if(mIniciaP1){
            bInicia.setText(R.string.sb_P1inicia);
            mTurnoP1= true;
        }
        else {
            // Two-player mode: the second player opens, so the first click stores "2".
            if(!mMaquina) {
                bInicia.setText(R.string.sb_P2inicia);
                mTurnoP1= false;
            }
            else{
                bInicia.setText(R.string.sb_PCinicia);
                mTurnoP1= false;
                // One-player mode with the computer starting: its opening move is made here at
                // once. Callers must reset CODE, IMCODE, Turno and IM before calling, or the
                // opening reads an old position.
                mTurnoMaquina();//aqui el pc empieza a jugar
            }
        }
    }

}
