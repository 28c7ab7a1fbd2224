/*
 * Works out how many boiler tubes are needed to give a required heating surface, from the outer
 * diameter, tube length, wall thickness and tube plate thickness that the user types in. A unit
 * spinner chooses between two click handlers for the same button: one reads the thickness directly
 * in millimetres, the other looks up a gauge number. Both handlers share the parsed Double fields
 * and apply the same formula, showing the rounded-up count in the result text. The network check
 * and the banner ad load happen once, when the view is built; the ad is then paused, resumed and
 * destroyed along with the fragment.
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

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HeatingSurfaceFragment2 extends Fragment {

    /**
     * Bound in onCreateView(), so none of these views can be used before that method has run.
     */
    EditText heatingSurfaceInput, outerDiameterInput, tubeLengthInput, tubeThicknessInput, tubePlateThicknessInput;

    TextView resultText, noNetworkText;
    Button calculateButton;
    /**
     * Scratch values that both click handlers overwrite on each press; lengths are taken in
     * millimetres and the diameter and length are turned into metres for the count.
     */
    Double heatingSurfaceValue, outerDiameterValue, tubeLengthValue, thicknessValue, tubePlateThicknessValue, tubeMeanDiameter, effectiveTubeLength, tubeCountRaw, tubeCount;
    Spinner unitSpinner;
    ArrayAdapter<CharSequence> unitAdapter;
    private AdView mAdView;

    @Override
    public void onDestroy() {
        // mAdView stays null until the view is built in onCreateView(), so each of these callbacks checks it
        // first.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resuming runs after the superclass call, the reverse of onPause(), so the ad restarts
        // only once the fragment itself has resumed.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them, which
     * is why arguments are not passed through here.
     */
    public HeatingSurfaceFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_qty, container, false);

        calculateButton = (Button) rootView.findViewById(R.id.calculate1);
        heatingSurfaceInput = (EditText) rootView.findViewById(R.id.hsa2);
        outerDiameterInput = (EditText) rootView.findViewById(R.id.od2);
        tubeLengthInput = (EditText) rootView.findViewById(R.id.tlg2);
        tubeThicknessInput = (EditText) rootView.findViewById(R.id.tthk2);
        tubePlateThicknessInput = (EditText) rootView.findViewById(R.id.tpthk2);

        resultText = (TextView) rootView.findViewById(R.id.resultTxt1);
        noNetworkText = (TextView) rootView.findViewById(R.id.noNetwork1);

        unitSpinner = (Spinner) rootView.findViewById(R.id.spinner1);
        // The order of entries in R.array.unit must match the positions that the spinner listener
        // below switches on.
        unitAdapter = ArrayAdapter.createFromResource(getContext(), R.array.unit, R.layout.spinner_item);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(unitAdapter);

        // Calculation stays disabled while there is no network connection
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The state is read only here, so reconnecting later does not re-enable the button until
        // the view is created again.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
            noNetworkText.setVisibility(View.INVISIBLE);
        } else {
            // Going offline leaves noNetworkText visible and the button disabled, so neither
            // handler can run.
            calculateButton.setEnabled(false);
        }
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        adRequestBuilder.addTestDevice("0000000000000");
        AdRequest adRequest = adRequestBuilder.build();
        mAdView.loadAd(adRequest);

        // Thickness unit: 0 = value entered directly, 1 = gauge number
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each case replaces the button's single click listener; any other position leaves
                // whichever handler was bound last.
                switch (position) {
                    case 0:
                        bindDirectCalculation();
                        break;
                    case 1:
                        bindGaugeCalculation();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return rootView;
    }

    /**
     * Binds the handler that reads the thickness field as a wire gauge number from 8 to 20,
     * swapping in the mm wall thickness before it computes.
     */
    public void bindGaugeCalculation() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String heatingSurfaceText = heatingSurfaceInput.getText().toString();
                String outerDiameterText = outerDiameterInput.getText().toString();
                String tubeLengthText = tubeLengthInput.getText().toString();
                String tubeThicknessText = tubeThicknessInput.getText().toString();
                String tubePlateThicknessText = tubePlateThicknessInput.getText().toString();

                // Any empty field stops the calculation with a toast, before any text is parsed.
                if ((heatingSurfaceText.isEmpty() || heatingSurfaceText.length() == 0 || heatingSurfaceText.equals("")) || (heatingSurfaceText == null) ||
                        (outerDiameterText.isEmpty() || outerDiameterText.length() == 0 || outerDiameterText.equals("")) || (outerDiameterText == null) ||
                        (tubeLengthText.isEmpty() || tubeLengthText.length() == 0 || tubeLengthText.equals("")) || (tubeLengthText == null) ||
                        (tubeThicknessText.isEmpty() || tubeThicknessText.length() == 0 || tubeThicknessText.equals("")) || (tubeThicknessText == null) ||
                        (tubePlateThicknessText.isEmpty() || tubePlateThicknessText.length() == 0 || tubePlateThicknessText.equals("")) || (tubePlateThicknessText == null)) {
                    Toast.makeText(getActivity().getApplicationContext(), "Enter Correct Value", Toast.LENGTH_SHORT).show();
                } else {
                    // Text that parseDouble cannot read, such as a lone ".", is refused like an
                    // empty field.
                    try {
                        // The thickness text is not parsed here, because in this mode it is
                        // matched as text below.
                        heatingSurfaceValue = Double.parseDouble(heatingSurfaceInput.getText().toString());
                        outerDiameterValue = Double.parseDouble(outerDiameterInput.getText().toString());
                        tubeLengthValue = Double.parseDouble(tubeLengthInput.getText().toString());
                        tubePlateThicknessValue = Double.parseDouble(tubePlateThicknessInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity().getApplicationContext(), "Enter Correct Value", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Map the gauge number to a wall thickness in mm
                    if (tubeThicknessInput.getText().toString().equals("8")) {
                        thicknessValue = 4.064;
                    } else if (tubeThicknessInput.getText().toString().equals("9")) {
                        thicknessValue = 3.658;
                    } else if (tubeThicknessInput.getText().toString().equals("10")) {
                        thicknessValue = 3.251;
                    } else if (tubeThicknessInput.getText().toString().equals("11")) {
                        thicknessValue = 2.946;
                    } else if (tubeThicknessInput.getText().toString().equals("12")) {
                        thicknessValue = 2.642;
                    } else if (tubeThicknessInput.getText().toString().equals("13")) {
                        thicknessValue = 2.337;
                    } else if (tubeThicknessInput.getText().toString().equals("14")) {
                        thicknessValue = 2.032;
                    } else if (tubeThicknessInput.getText().toString().equals("15")) {
                        thicknessValue = 1.829;
                    } else if (tubeThicknessInput.getText().toString().equals("16")) {
                        thicknessValue = 1.626;
                    } else if (tubeThicknessInput.getText().toString().equals("17")) {
                        thicknessValue = 1.422;
                    } else if (tubeThicknessInput.getText().toString().equals("18")) {
                        thicknessValue = 1.219;
                    } else if (tubeThicknessInput.getText().toString().equals("19")) {
                        thicknessValue = 1.016;
                    } else if (tubeThicknessInput.getText().toString().equals("20")) {
                        thicknessValue = 0.914;
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "Enter Suitable Value", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Worked case: area 50, OD 63.5, gauge 10 (3.251), length 4000, plate 25 gives
                    // a diameter of 0.060249 m and an effective length of (4000 − 60)/1000 = 3.94
                    // m.
                    tubeMeanDiameter = (outerDiameterValue - thicknessValue) / 1000;
                    effectiveTubeLength = (tubeLengthValue - ((tubePlateThicknessValue * 2) + 10)) / 1000;
                    // Area divided by one tube's surface, π·d·L; in the example that is 50 /
                    // 0.74575 ≈ 67.05.
                    tubeCountRaw = ((heatingSurfaceValue) / (Math.PI * tubeMeanDiameter * effectiveTubeLength));
                    // Rounding up ensures the tubes give at least the required area, so 67.05
                    // becomes 68.
                    tubeCount = Math.ceil(tubeCountRaw);
                    // A negative count comes from inputs such as a tube shorter than twice the
                    // plate thickness plus 10 mm.
                    if (tubeCount < 0) {
                        Toast.makeText(getActivity().getApplicationContext(), "Enter Suitable Value", Toast.LENGTH_SHORT).show();
                    } else {
                        resultText.setText(String.format("%.0f", tubeCount));
                    }
                }
            }
        });
    }

    /**
     * Binds the handler that takes the thickness field as a wall thickness in millimetres and
     * applies the same formula as the gauge mode.
     */
    public void bindDirectCalculation() {
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button Vibration
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);

                String heatingSurfaceText = heatingSurfaceInput.getText().toString();
                String outerDiameterText = outerDiameterInput.getText().toString();
                String tubeLengthText = tubeLengthInput.getText().toString();
                String tubeThicknessText = tubeThicknessInput.getText().toString();
                String tubePlateThicknessText = tubePlateThicknessInput.getText().toString();

                if ((heatingSurfaceText.isEmpty() || heatingSurfaceText.length() == 0 || heatingSurfaceText.equals("")) || (heatingSurfaceText == null) ||
                        (outerDiameterText.isEmpty() || outerDiameterText.length() == 0 || outerDiameterText.equals("")) || (outerDiameterText == null) ||
                        (tubeLengthText.isEmpty() || tubeLengthText.length() == 0 || tubeLengthText.equals("")) || (tubeLengthText == null) ||
                        (tubeThicknessText.isEmpty() || tubeThicknessText.length() == 0 || tubeThicknessText.equals("")) || (tubeThicknessText == null) ||
                        (tubePlateThicknessText.isEmpty() || tubePlateThicknessText.length() == 0 || tubePlateThicknessText.equals("")) || (tubePlateThicknessText == null)) {
                    Toast.makeText(getActivity().getApplicationContext(), "Enter Correct Value", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        heatingSurfaceValue = Double.parseDouble(heatingSurfaceInput.getText().toString());
                        outerDiameterValue = Double.parseDouble(outerDiameterInput.getText().toString());
                        tubeLengthValue = Double.parseDouble(tubeLengthInput.getText().toString());
                        thicknessValue = Double.parseDouble(tubeThicknessInput.getText().toString());
                        tubePlateThicknessValue = Double.parseDouble(tubePlateThicknessInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity().getApplicationContext(), "Enter Correct Value", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Thicknesses from 1 to 4 mm inclusive are accepted; anything outside that
                    // range is refused before the count is computed.
                    if (thicknessValue < 1 || thicknessValue > 4) {
                        Toast.makeText(getActivity().getApplicationContext(), "Enter Suitable Value", Toast.LENGTH_SHORT).show();
                    } else {
                        // The same derivation as the gauge handler, so both modes agree whenever a
                        // typed thickness equals a gauge's table value.
                        tubeMeanDiameter = (outerDiameterValue - thicknessValue) / 1000;
                        effectiveTubeLength = (tubeLengthValue - ((tubePlateThicknessValue * 2) + 10)) / 1000;
                        tubeCountRaw = ((heatingSurfaceValue) / (Math.PI * tubeMeanDiameter * effectiveTubeLength));
                        tubeCount = Math.ceil(tubeCountRaw);
                        if (tubeCount < 0) {
                            Toast.makeText(getActivity().getApplicationContext(), "Enter Suitable Value", Toast.LENGTH_SHORT).show();
                        } else {
                            resultText.setText(String.format("%.0f", tubeCount));
                        }
                    }
                }
            }
        });
    }
}
