/*
 * Computes a weighted grade-point average from twenty numeric mark fields on one screen.
 * onCreateView inflates the layout, binds the inputs into ET in a fixed index order and sets a
 * click handler on the submit button. On click the handler checks that every field holds a number,
 * parses them, scales each subject's marks to a percentage of a fixed maximum, maps each
 * percentage to a grade point through pointer, and shows the weighted mean to two decimals.
 * onAttach requires the host to implement OnFragmentInteractionListener, and onDetach clears that
 * link.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link #newInstance} factory method to
 * create an instance of this fragment.
 */
public class Semester1Formula extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back; both methods must use the same
     * keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach and reset to null in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Index order decides which value feeds which formula: 0 to 5 are the Theory ids, 6 to 11 the
     * Test ids, 12 to 17 the TW ids (index 17 is s1c7TW) and 18 to 19 the two o ids.
     */
    EditText ET[];
    /**
     * Raw text of each field from the latest click, at the same indices as ET.
     */
    String S[];

    /**
     * Parsed marks, overwritten on every click where all twenty fields are valid.
     */
    double  th1, th2, th3, th4, th5, th6, te1,te2,te3,te4,te5,te6,tw1,tw2,tw3,tw4,tw5,tw7,o4,o5;
    TextView outputMarkstext;


    public Semester1Formula() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Semester1Formula.
     */
    public static Semester1Formula newInstance(String param1, String param2) {
        // Arguments are attached before the fragment is returned, so onCreate can read them
        // through getArguments.
        Semester1Formula fragment = new Semester1Formula();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the framework, which attaches it
        // to the container itself.
        final View LL = inflater.inflate(R.layout.fragment_semester1_formula, container, false);

        // Both arrays are rebuilt on each onCreateView call, so ET always points at the views of
        // the current layout.
        ET = new EditText[20];
        S=new String[20];
        ET[0]= LL.findViewById(R.id.s1c1Theory);
        ET[1]= LL.findViewById(R.id.s1c2Theory);
        ET[2]= LL.findViewById(R.id.s1c3Theory);
        ET[3]= LL.findViewById(R.id.s1c4Theory);
        ET[4]= LL.findViewById(R.id.s1c5Theory);
        ET[5]= LL.findViewById(R.id.s1c6Theory);
        ET[6]= LL.findViewById(R.id.s1c1Test);
        ET[7]= LL.findViewById(R.id.s1c2Test);
        ET[8]= LL.findViewById(R.id.s1c3Test);
        ET[9]= LL.findViewById(R.id.s1c4Test);
        ET[10]= LL.findViewById(R.id.s1c5Test);
        ET[11]= LL.findViewById(R.id.s1c6Test);
        ET[12]= LL.findViewById(R.id.s1c1TW);
        ET[13]= LL.findViewById(R.id.s1c2TW);
        ET[14]= LL.findViewById(R.id.s1c3TW);
        ET[15]= LL.findViewById(R.id.s1c4TW);
        ET[16]= LL.findViewById(R.id.s1c5TW);
        ET[17]= LL.findViewById(R.id.s1c7TW);
        ET[18]= LL.findViewById(R.id.s1c4o);
        ET[19]= LL.findViewById(R.id.s1c5o);

        outputMarkstext = LL.findViewById(R.id.outputMarkstext);

        // The click listener captures the ET, S and outputMarkstext fields, so it works on
        // whatever these fields hold when the button is pressed.
        Button SubmitMarks = LL.findViewById(R.id.buttonSubmitMarks);


        SubmitMarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // fl makes sure at most one toast is shown per click even when several fields fail
                // the check; M counts the fields that pass.
                int i, fl=1, M=0;
                for(i=0;i<20;i++)
                {
                    // The whole array is checked on every click, with no early exit, so M ends as
                    // the exact count of valid fields.
                    S[i] = ET[i].getText().toString();
                    // A field counts as filled only when it holds a number, so one that is empty
                    // or holds only spaces, a lone point or a lone sign is not parsed below.
                    if(!S[i].matches("\\s*[-+]?(\\d+\\.?\\d*|\\.\\d+)\\s*"))
                    {

                        if(fl==1)
                        {
                            Toast.makeText(v.getContext(), "Enter all marks!", Toast.LENGTH_SHORT).show();
                            fl=0;
                        }
                    }
                    else
                    {
                        M++;
                    }
                }
                // The result is computed only when all 20 fields are filled. Otherwise the
                // previous output text stays as it was.
                if(M==20) {

                    // The regex check lets through only text that Double.parseDouble accepts,
                    // including forms such as "5." or ".5" and surrounding spaces.
                    th1 = Double.parseDouble(ET[0].getText().toString());
                    th2 = Double.parseDouble(ET[1].getText().toString());
                    th3 = Double.parseDouble(ET[2].getText().toString());
                    th4 = Double.parseDouble(ET[3].getText().toString());
                    th5 = Double.parseDouble(ET[4].getText().toString());
                    th6 = Double.parseDouble(ET[5].getText().toString());
                    te1 = Double.parseDouble(ET[6].getText().toString());
                    te2 = Double.parseDouble(ET[7].getText().toString());
                    te3 = Double.parseDouble(ET[8].getText().toString());
                    te4 = Double.parseDouble(ET[9].getText().toString());
                    te5 = Double.parseDouble(ET[10].getText().toString());
                    te6 = Double.parseDouble(ET[11].getText().toString());
                    tw1 = Double.parseDouble(ET[12].getText().toString());
                    tw2 = Double.parseDouble(ET[13].getText().toString());
                    tw3 = Double.parseDouble(ET[14].getText().toString());
                    tw4 = Double.parseDouble(ET[15].getText().toString());
                    tw5 = Double.parseDouble(ET[16].getText().toString());
                    tw7 = Double.parseDouble(ET[17].getText().toString());
                    o4 = Double.parseDouble(ET[18].getText().toString());
                    o5 = Double.parseDouble(ET[19].getText().toString());

                    double n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12;
                    // Each subject's marks are divided by its maximum (100, 75, 50 or 25) and
                    // scaled to a percentage. For example th2 + te2 = 60 out of 75 gives 80.0.
                    // Marks above the maximum give more than 100 and still map to grade point 10.
                    n1 = ((th1 + te1) / 100) * 100.0;
                    n2 = ((th2 + te2) / 75) * 100.0;
                    n3 = ((th3 + te3) / 75) * 100.0;
                    n4 = ((th4 + te4) / 100) * 100.0;
                    n5 = ((th5 + te5) / 100) * 100.0;
                    n6 = ((th6 + te6) / 75) * 100.0;
                    n7 = (tw1 / 25) * 100.0;
                    n8 = (tw2 / 25) * 100.0;
                    n9 = (tw3 / 25) * 100;
                    n10 = ((tw4 + o4) / 50) * 100.0;
                    n11 = ((tw5 + o5) / 50) * 100.0;
                    n12 = (tw7 / 50) * 100.0;

                    // Debug output of the twelve percentages, all under the tag "info".
                    Log.d("info", "Test1" + n1);
                    Log.d("info", "Test1" + n2);
                    Log.d("info", "Test1" + n3);
                    Log.d("info", "Test1" + n4);
                    Log.d("info", "Test1" + n5);
                    Log.d("info", "Test1" + n6);
                    Log.d("info", "Test1" + n7);
                    Log.d("info", "Test1" + n8);
                    Log.d("info", "Test1" + n9);
                    Log.d("info", "Test1" + n10);
                    Log.d("info", "Test1" + n11);
                    Log.d("info", "Test1" + n12);

                    double Final;
                    int j1, j2, j3, j4, j5, j6, j7, j8, j9, j10, j11, j12;

                    // Each percentage becomes a whole grade point from 0 to 10.
                    j1 = pointer(n1);
                    j2 = pointer(n2);
                    j3 = pointer(n3);
                    j4 = pointer(n4);
                    j5 = pointer(n5);
                    j6 = pointer(n6);
                    j7 = pointer(n7);
                    j8 = pointer(n8);
                    j9 = pointer(n9);
                    j10 = pointer(n10);
                    j11 = pointer(n11);
                    j12 = pointer(n12);
                    Log.d("info", "Test1" + j1);
                    Log.d("info", "Test1" + j2);
                    Log.d("info", "Test1" + j3);
                    Log.d("info", "Test1" + j4);
                    Log.d("info", "Test1" + j5);
                    Log.d("info", "Test1" + j6);
                    Log.d("info", "Test1" + j7);
                    Log.d("info", "Test1" + j8);
                    Log.d("info", "Test1" + j9);
                    Log.d("info", "Test1" + j10);
                    Log.d("info", "Test1" + j11);
                    Log.d("info", "Test1" + j12);
                    // weighted average of the grade points; the weights add up to 27.
                    // With every grade point at 10 this is 270 / 27 = 10.00. With every grade
                    // point at 0 it is 0.00.
                    Final = ((j1 * 4) + j7 + (j2 * 3) + j8 * 0.5 + (j3 * 3) + j9 * 0.5 + (j4 * 5) + j10 + (j5 * 4) + j11 + (j6 * 2) + (j12 * 2)) / 27;

                    // The 0.5 weights make the sum a double, so the division by 27 is not integer
                    // division. With every grade point 10 except j4 at 8, the sum is 260, and 260
                    // / 27 = 9.6296..., which HALF_UP rounding shows as "9.63".
                    final DecimalFormat df = new DecimalFormat("0.00");
                    df.setRoundingMode(RoundingMode.HALF_UP);
                    String outCGPA = df.format(Final);
                    // The label shows only the formatted number, with no prefix or unit.
                    outputMarkstext.setText(outCGPA);
                }


            }
        });

        return LL;
    }

    /**
     * Forwards the Uri to the host only while attached; before onAttach or after onDetach the call
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attachment fail at once with a
        // RuntimeException naming that host.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps the detached host from being held or called.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Single callback through which the fragment passes a Uri to its host.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Each band includes its lower bound: 80 and above give 10, [75, 80) gives 9, [70, 75) 8, [60,
     * 70) 7, [50, 60) 6, [45, 50) 5 and [40, 45) 4. For example 74.99 gives 8 and 75.0 gives 9.
     */
    public int pointer(double marks){

        if(marks > 80 || marks == 80 )
            return 10;
        else if((marks < 80 && marks > 75) || marks == 75)
            return 9;
        else if((marks < 75 && marks > 70) || marks == 70)
            return 8;
        else if((marks < 70 && marks > 60) || marks == 60)
            return 7;
        else if((marks < 60 && marks > 50) || marks == 50)
            return 6;
        else if((marks < 50 && marks > 45) || marks == 45)
            return 5;
        else if((marks < 45 && marks > 40) || marks == 40)
            return 4;

        // Any percentage below 40, including negative values, falls through to 0, which adds
        // nothing to the weighted sum.
        return 0;
    }

}
