/*
 * Computes the total heating surface area of a tube bundle from five text inputs and shows it in
 * square metres to two decimals. onCreateView binds the views, fills the unit spinner, disables
 * the calculate button when no network is connected, and loads the banner ad. The spinner listener
 * then installs one of two click handlers on the button. Both handlers validate the inputs,
 * convert millimetres to metres, subtract both plate thicknesses plus 0.01 m from the tube length,
 * and multiply mean diameter, pi, effective length and tube count. They differ only in how wall
 * thickness is read: as millimetres in a 1 to 4 range, or as a gauge number looked up in a table.
 */
package com.velrotia.heatingsurfaceareacalculator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HeatingSurfaceFragment extends androidx.fragment.app.Fragment {

    Button calculateButton;
    EditText outerDiameterInput,lengthInput,thicknessInput,tubeCountInput,plateThicknessInput;
    TextView resultText,noNetworkText;
    /**
     * Parsed inputs (lengths in millimetres, tubeCount a plain number), written by whichever click
     * handler ran last; boxed Doubles that stay null until the first successful parse.
     */
    Double outerDiameter,length,tubeThickness,tubeCount,plateThickness;
    /**
     * Metre versions of the inputs, each the millimetre value divided by 1000.
     */
    Double outerDiameterM,lengthM,tubeThicknessM,plateThicknessM;
    /**
     * Intermediate and final results in metres and square metres; only surfaceArea reaches
     * resultText.
     */
    Double effectiveLength,meanDiameter,surfaceArea;
    Spinner unitSpinner;
    ArrayAdapter<CharSequence> unitAdapter;


    /**
     * Banner ad whose pause, resume and destroy follow this fragment's lifecycle callbacks below.
     */
    private AdView adView;
    @Override
    public void onDestroy() {
        // adView is assigned only in onCreateView(), so it is null-checked before every use.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pausing the banner before super.onPause and resuming it after super.onResume keeps ad
     * activity within the period the fragment is in the foreground.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_h, container, false);

        calculateButton = (Button) root.findViewById(R.id.calculate);
        outerDiameterInput=(EditText) root.findViewById(R.id.od);
        lengthInput=(EditText) root.findViewById(R.id.lg);
        thicknessInput=(EditText) root.findViewById(R.id.tthk);
        tubeCountInput=(EditText) root.findViewById(R.id.nos);
        plateThicknessInput=(EditText) root.findViewById(R.id.tpthk);
        resultText=(TextView) root.findViewById(R.id.resultTxt);
        noNetworkText=(TextView) root.findViewById(R.id.noNetwork);
        unitSpinner=(Spinner) root.findViewById(R.id.spinner);
        // Spinner entries come from the unit array resource; positions 0 and 1 select the
        // millimetre and gauge handlers in the listener below.
        unitAdapter= ArrayAdapter.createFromResource(getContext(),R.array.unit,R.layout.spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(unitAdapter);

        //Network Connectivity
        ConnectivityManager connectivityManager=(ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
        // Checked once when the view is created: with a connected network the warning text is
        // hidden, otherwise the warning stays visible and the button is disabled, so neither
        // handler can run until the view is created again.
        if(networkInfo!=null && networkInfo.isAvailable() && networkInfo.isConnected()){
            noNetworkText.setVisibility(View.INVISIBLE);
        }else{
            calculateButton.setEnabled(false);
        }

        //Ad
        adView=(AdView) root.findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder=new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.addTestDevice("0000000000000");
        AdRequest adRequest=adRequestBuilder.build();
        adView.loadAd(adRequest);

        // Each selection replaces the button's click listener, since a View keeps only one; until
        // the spinner reports its first selection, clicking the button does nothing.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        setupMillimetreCalculation();
                        break;
                    case 1:
                        setupGaugeCalculation();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return root;
    }

    /**
     * Installs the handler that reads wall thickness as a gauge number; the other four fields are
     * parsed as decimals.
     */
    public void setupGaugeCalculation(){
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String od=outerDiameterInput.getText().toString();
                String lg = lengthInput.getText().toString();
                String tt=thicknessInput.getText().toString();
                String noTubes=tubeCountInput.getText().toString();
                String tpt=plateThicknessInput.getText().toString();

                // Rejects the click when any of the five fields is empty, before any parsing, so
                // no stored field changes.
                if(od.isEmpty() || od.length()==0 || od.equals("") || od==null || lg.isEmpty() || lg.length()==0 || lg.equals("") || lg==null ||
                        tt.isEmpty() || tt.length()==0 || tt.equals("") || tt==null ||
                        noTubes.isEmpty() || noTubes.length()==0 || noTubes.equals("") || noTubes==null ||
                        tpt.isEmpty() || tpt.length()==0 || tpt.equals("") || tpt==null){
                    Toast.makeText(getActivity().getApplicationContext(),"Enter Correct Value",Toast.LENGTH_SHORT).show();
                }else{
                    try {
                        // The thickness text is not parsed here but matched against the gauge
                        // table below; a NumberFormatException from any other field ends the click
                        // with a toast, and fields parsed before the failing one keep their new
                        // values.
                        outerDiameter = Double.parseDouble(outerDiameterInput.getText().toString()); //!!! MM
                        length = Double.parseDouble(lengthInput.getText().toString()); //!!! MM
                        tubeCount = Double.parseDouble(tubeCountInput.getText().toString());
                        plateThickness = Double.parseDouble(plateThicknessInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity().getApplicationContext(),"Enter Correct Value",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Gauge number to tube wall thickness in mm
                    if (thicknessInput.getText().toString().equals("8")) {
                        tubeThickness = 4.064;
                    } else if (thicknessInput.getText().toString().equals("9")) {
                        tubeThickness = 3.658;
                    } else if (thicknessInput.getText().toString().equals("10")) {
                        tubeThickness = 3.251;
                    } else if (thicknessInput.getText().toString().equals("11")) {
                        tubeThickness = 2.946;
                    } else if (thicknessInput.getText().toString().equals("12")) {
                        tubeThickness = 2.642;
                    } else if (thicknessInput.getText().toString().equals("13")) {
                        tubeThickness = 2.337;
                    } else if (thicknessInput.getText().toString().equals("14")) {
                        tubeThickness = 2.032;
                    } else if (thicknessInput.getText().toString().equals("15")) {
                        tubeThickness = 1.829;
                    } else if (thicknessInput.getText().toString().equals("16")) {
                        tubeThickness = 1.626;
                    } else if (thicknessInput.getText().toString().equals("17")) {
                        tubeThickness = 1.422;
                    } else if (thicknessInput.getText().toString().equals("18")) {
                        tubeThickness = 1.219;
                    } else if (thicknessInput.getText().toString().equals("19")) {
                        tubeThickness = 1.016;
                    } else if (thicknessInput.getText().toString().equals("20")) {
                        tubeThickness = 0.914;
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(),
                                "Enter Suitable Value", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Example with gauge 10: outer diameter 50 mm, length 3000 mm, plates 20 mm
                    // and 100 tubes give effectiveLength 3.0 - (0.04 + 0.01) = 2.95 m and
                    // meanDiameter (50 - 3.251) / 1000 = 0.046749 m, so surfaceArea = 0.046749 *
                    // pi * 2.95 * 100 ≈ 43.33.
                    outerDiameterM = (outerDiameter / 1000);
                    lengthM = length / 1000;
                    tubeThicknessM = tubeThickness / 1000;
                    plateThicknessM = plateThickness / 1000;
                    // Both tube plates plus a further 0.01 m come off the tube length; a shorter
                    // tube gives a negative length, e.g. 20 mm with 10 mm plates gives 0.02 - 0.03
                    // = -0.01 m.
                    effectiveLength = lengthM - (plateThicknessM * 2 + 0.01);

                    /*Mean Diameter= Tube External Diameter - Tube Thickness*/
                    meanDiameter = (outerDiameter - tubeThickness) / 1000; //M

                    /*Total Heating Surface Area= Mean Diameter * Pi * Effective Length * Tubes Count*/
                    surfaceArea = (meanDiameter * Math.PI * effectiveLength * tubeCount);
                    // A negative product, such as one from a negative effective length, shows a
                    // toast instead of a result, and the previous result text stays on screen.
                    if (surfaceArea < 0) {

                        Toast.makeText(getActivity().getApplicationContext(),
                                "Enter Suitable Value", Toast.LENGTH_SHORT).show();
                    } else {
                        // Two decimals of the area in square metres, formatted with the device's
                        // default locale.
                        resultText.setText(String.format("%.2f", surfaceArea));
                    }
                }
            }
        });
    }

    /**
     * Installs the handler that reads all five fields as decimals, with wall thickness in
     * millimetres.
     */
    public void setupMillimetreCalculation(){
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                // A 50 ms vibration has already run by this point on every click, whether or not
                // the inputs pass.
                String od=outerDiameterInput.getText().toString();
                String lg = lengthInput.getText().toString();
                String tt=thicknessInput.getText().toString();
                String noTubes=tubeCountInput.getText().toString();
                String tpt=plateThicknessInput.getText().toString();

                if(od.isEmpty() || od.length()==0 || od.equals("") || od==null || lg.isEmpty() || lg.length()==0 || lg.equals("") || lg==null ||
                        tt.isEmpty() || tt.length()==0 || tt.equals("") || tt==null ||
                        noTubes.isEmpty() || noTubes.length()==0 || noTubes.equals("") || noTubes==null ||
                        tpt.isEmpty() || tpt.length()==0 || tpt.equals("") || tpt==null){
                    Toast.makeText(getActivity().getApplicationContext(),"Enter Correct Value",Toast.LENGTH_SHORT).show();
                }else{
                    try {
                        outerDiameter = Double.parseDouble(outerDiameterInput.getText().toString()); //!!! MM
                        length = Double.parseDouble(lengthInput.getText().toString()); //!!! MM
                        tubeThickness = Double.parseDouble(thicknessInput.getText().toString());
                        tubeCount = Double.parseDouble(tubeCountInput.getText().toString());
                        plateThickness = Double.parseDouble(plateThicknessInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity().getApplicationContext(),"Enter Correct Value",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Wall thickness must lie in 1 to 4 mm inclusive; outside that range the click
                    // ends with a toast and nothing is computed.
                    if ((tubeThickness < 1) || tubeThickness >4) {
                        Toast.makeText(getActivity().getApplicationContext(),
                                "Enter Suitable Value", Toast.LENGTH_SHORT).show();
                    } else {

                        // Example: outer diameter 50 mm, length 3000 mm, thickness 3 mm, plates 20
                        // mm and 100 tubes give effectiveLength 2.95 m and meanDiameter 0.047 m,
                        // so surfaceArea = 0.047 * pi * 2.95 * 100 ≈ 43.56.
                        outerDiameterM = (outerDiameter / 1000);
                        lengthM = length / 1000;
                        tubeThicknessM = tubeThickness / 1000;
                        plateThicknessM = plateThickness / 1000;
                        effectiveLength = lengthM - (plateThicknessM * 2 + 0.01); //M

                    /*Mean Diameter= Tube External Diameter - Tube Thickness*/
                        meanDiameter = (outerDiameter - tubeThickness) / 1000; //M

                    /*Total Heating Surface Area= Mean Diameter * Pi * Effective Length * Tubes Count*/
                        surfaceArea = (meanDiameter * Math.PI * effectiveLength * tubeCount);
                        if (surfaceArea < 0) {

                            Toast.makeText(getActivity().getApplicationContext(),
                                    "Enter Suitable Value", Toast.LENGTH_SHORT).show();
                        } else {
                            resultText.setText(String.format("%.2f", surfaceArea));
                        }
                    }
                }

            }
        });
    }
}
