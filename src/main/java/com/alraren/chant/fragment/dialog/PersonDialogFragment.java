/*
 * Holds name, subject and email in fields, copies them into three edit boxes when the dialog is
 * built, and reads the boxes back into the fields both on Set and whenever the view is destroyed.
 * Set then sends the fields to the activity through BundleUtil.createPerson. Because onDestroyView
 * also reads the boxes, text typed before Cancel is kept in the fields and shown again if this
 * instance builds the dialog once more, though it is not sent.
 */
package com.alraren.chant.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alraren.chant.EventHandler;
import com.alraren.chant.R;
import com.alraren.chant.util.BundleUtil;

/**
 * Edits the name, subject and email used when posting; Set sends them as UPDATE_PERSON.
 */
public class PersonDialogFragment extends RetainableDialogFragment {	
	
	String name;
	String subject;
	String email;
	private EditText editName;
	private EditText editSubject;
	private EditText editEmail;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {	
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle("Post Details");
		
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View personView = inflater.inflate(R.layout.person_dialog, null);			
		editName = (EditText)personView.findViewById(R.id.name);
		editSubject = (EditText)personView.findViewById(R.id.subject);
		editEmail = (EditText)personView.findViewById(R.id.email);	
		editName.setText(name);
		editSubject.setText(subject);
		editEmail.setText(email);		
		alertDialog.setView(personView);
		
		alertDialog.setCancelable(true);
		
		alertDialog.setPositiveButton("Set", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The boxes must be read first, since createPerson is given the fields and not the
				// views.
				setPersonFromInput();
				((EventHandler)getActivity()).handle(EventHandler.Event.UPDATE_PERSON, BundleUtil.createPerson(name, subject, email));
			}
		});
		alertDialog.setNegativeButton("Cancel", null);
		
		return alertDialog.create();
	}
	
	@Override
	public void onDestroyView() {
		// Keeps unsent edits in the fields so a rebuilt dialog shows them.
		setPersonFromInput();
		super.onDestroyView();
	}
	
	/**
	 * Seeds the fields; they reach the edit boxes only when onCreateDialog next runs.
	 */
	public void setPersonDetails(String name, String subject, String email) {
		this.name = name;
		this.subject = subject;
		this.email = email;
	}
	
	/**
	 * Must run after onCreateDialog has assigned the three edit boxes.
	 */
	final void setPersonFromInput() {
		name = editName.getText().toString();
		subject = editSubject.getText().toString();
		email = editEmail.getText().toString();
	}
}
