/*
 * Builds a configurable Android dialog in two phases: the fluent setters only store texts, image
 * resources, type, animation style and listeners in fields, and onCreate reads them once to
 * inflate the layout, show or hide the message, input and list views, and wire the buttons. Values
 * set after onCreate has run are not read again here. Each button listener built here ends by
 * calling dismiss on this dialog.
 */
package com.obrevel.panter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevel.panter.animation.AnimationStyle;
import com.obrevel.panter.callbacks.ClickCallback;
import com.obrevel.panter.callbacks.InputCallback;

import brivolin.nij.com.fprdplp.R;

public final class MessageDialog extends Dialog
{
	/**
	 * Read by InputConfirmListener to decide whether an empty field closes the dialog; onCreate
	 * also uses it to index EnumMappings.typeMap.
	 */
	int type = DialogType.MESSAGE;

	/**
	 * Package-private so InputConfirmListener can read its text; it stays null until onCreate
	 * finds it.
	 */
	EditText inputField;

	private View.OnClickListener negativeListener;
	private View.OnClickListener positiveListener;
	private View.OnClickListener inputListener;

	private RelativeLayout headerLayout;

	private ImageView headerPatternView;
	private ImageView patternLogoView;

	private TextView messageView;
	private TextView positiveView;
	private TextView negativeView;
	private TextView titleView;

	private RecyclerView recyclerView;
	private View buttonDivider;

	private String positiveText;
	private String negativeText;
	private String headerText;
	private String messageText;
	private String inputText;

	/**
	 * Defaults to false, so the dialog ignores the back key and outside touches unless
	 * setDismissible(true) is called.
	 */
	private boolean cancelable = false;
	private boolean inputVisible = false;

	private int titleSize = 18;
	private int titleColor = Color.WHITE;

	/**
	 * Sentinels meaning no image: while headerImageRes keeps -1111 the whole header is hidden, and
	 * while logoImageRes keeps -1112 the logo is hidden.
	 */
	private int headerImageRes = -1111;
	private int logoImageRes = -1112;

	private int animationStyle = AnimationStyle.NONE;

	/**
	 * Used as the positive action of a MESSAGE dialog with no button texts, and of a
	 * single-selection dialog whose positive button has no listener.
	 */
	private View.OnClickListener dismissListener = new DismissListener(this);
	private Context context;

	public MessageDialog(final Context context)
	{
		super(context);
		this.context = context;
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		boolean hasHeaderImage = false;
		boolean showPositive = false;
		boolean showNegative = false;
		super.onCreate(savedInstanceState);
		// A transparent ColorDrawable lets only the layout's own background show.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// EnumMappings turns the style and type values into the case numbers below
		switch (EnumMappings.animationMap[animationStyle - 1])
		{
			case 2:
				getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;
				break;
			case 3:
				getWindow().getAttributes().windowAnimations = R.style.PopAnimation;
				break;
			case 4:
				getWindow().getAttributes().windowAnimations = R.style.SideAnimation;
				break;
		}
		setContentView(R.layout.dialog);
		headerLayout = (RelativeLayout)findViewById(R.id.header);
		buttonDivider = findViewById(R.id.button_divider);
		headerPatternView = (ImageView)findViewById(R.id.header_pattern);
		patternLogoView = (ImageView)findViewById(R.id.pattern_logo);

		messageView = (TextView)findViewById(R.id.message);
		positiveView = (TextView)findViewById(R.id.positive);
		negativeView = (TextView)findViewById(R.id.negative);
		titleView = (TextView)findViewById(R.id.header_title);
		inputField = (EditText)findViewById(R.id.input);
		recyclerView = (RecyclerView)findViewById(R.id.recyclerView);

		WindowManager.LayoutParams params = getWindow().getAttributes();

		// The window spans the full width and is as tall as its content; setAttributes applies the
		// changed params.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);
		setCancelable(cancelable);

		// type must be 1 to 3 for this lookup to stay in bounds; case 1 leaves the message view as
		// the layout has it and hides the other two.
		switch (EnumMappings.typeMap[type - 1])
		{
			case 1:
				inputField.setVisibility(View.GONE);
				recyclerView.setVisibility(View.GONE);

				inputVisible = false;
				break;
			case 2:
				messageView.setVisibility(View.GONE);
				inputField.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);

				inputVisible = true;
				break;
			case 3:
				messageView.setVisibility(View.GONE);
				inputField.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);

				inputVisible = false;
				break;
		}
		if (headerImageRes == -1111)
		{
			headerLayout.setVisibility(View.GONE);
		}
		else if (headerImageRes != -1111)
		{
			headerPatternView.setImageResource(headerImageRes);
			hasHeaderImage = true;
		}
		else
		{
			headerPatternView.setImageDrawable(null);
			hasHeaderImage = true;
		}
		// A logo sets showNegative here only so the next check keeps the title hidden; the flag is
		// recomputed from negativeText later.
		if (logoImageRes == -1112)
		{
			patternLogoView.setVisibility(View.GONE);
		}
		else if (logoImageRes != -1112)
		{
			patternLogoView.setImageResource(logoImageRes);
			showNegative = true;
		}
		else
		{
			patternLogoView.setImageDrawable(null);
			showNegative = true;
		}
		// Example: a header pattern, no logo and headerText "Hi" show "Hi" at titleSize sp in
		// titleColor; with a logo or no pattern, the title keeps its layout state.
		if ((!showNegative) && (hasHeaderImage) && (!TextUtils.isEmpty(headerText)))
		{
			titleView.setVisibility(View.VISIBLE);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
			titleView.setTextColor(titleColor);
			titleView.setText(headerText);
		}
		// A MESSAGE dialog with no button texts gets a default positive button that just
		// dismisses.
		if ((TextUtils.isEmpty(positiveText)) && (TextUtils.isEmpty(negativeText)) && (type == DialogType.MESSAGE))
		{
			showPositive = true;
			positiveText = context.getString(R.string.dialog_positive);
			positiveListener = dismissListener;
		}
		// An input dialog with no texts gets the default label; its listener comes from
		// inputListener below.
		if ((TextUtils.isEmpty(positiveText)) && (TextUtils.isEmpty(negativeText)) && (type == DialogType.INPUT))
		{
			showPositive = true;
			positiveText = context.getString(R.string.dialog_positive);
		}
		if ((TextUtils.isEmpty(positiveText)) && (TextUtils.isEmpty(negativeText)) && (type == DialogType.SINGLE_SELECTION))
		{
			showPositive = true;
			positiveText = context.getString(R.string.dialog_positive_single_selection_default);
		}
		// A default label assigned above counts as positive text here.
		showNegative = !TextUtils.isEmpty(negativeText);
		showPositive = showPositive || !TextUtils.isEmpty(positiveText);
		if ((!showPositive) || (!showNegative)) {
			buttonDivider.setVisibility(View.GONE);
		}
		if (showPositive)
		{
			// Input dialogs confirm through inputListener, which stays null if setInput was never
			// called. A single-selection positive button with no listener of its own dismisses.
			switch (EnumMappings.typeMap[type - 1])
			{
				case 2:
					// This replaces any listener from setPositiveButton, so the callback passed to
					// setInput is the only confirm action.
					positiveListener = inputListener;
					break;
				case 3:
					if (positiveListener == null)
					{
						positiveListener = dismissListener;
					}
					break;
			}
			positiveView.setText(positiveText);
			positiveView.setOnClickListener(positiveListener);
		}
		if (showNegative)
		{
			negativeView.setText(negativeText);
			negativeView.setOnClickListener(negativeListener);
		}
		// The layout manager is set for every type, even when the list is hidden; no adapter is
		// attached here.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);

		// These are set for every type, including views hidden above; a null text shows as empty.
		messageView.setText(messageText);
		inputField.setText(inputText);
	}

	/**
	 * The callback runs before the dialog dismisses, and a null callback makes the button only
	 * close it; in an input dialog, inputListener replaces this listener.
	 */
	public final MessageDialog setPositiveButton(String text, ClickCallback callback)
	{
		this.positiveText = text;
		this.positiveListener = new ButtonClickListener(this, callback, (byte) 0);
		return this;
	}

	/**
	 * Any nonempty text shows the negative button, and also the divider if a positive button shows
	 * too.
	 */
	public final MessageDialog setNegativeButton(String text, ClickCallback callback)
	{
		this.negativeText = text;
		this.negativeListener = new ButtonClickListener(this, callback, (byte) 0);
		return this;
	}

	public final MessageDialog setHeaderText(String text)
	{
		this.headerText = text;
		return this;
	}

	public final MessageDialog setMessage(String text)
	{
		this.messageText = text;
		return this;
	}

	/**
	 * Any value other than -1111 shows the header with this image.
	 */
	public final MessageDialog setHeaderPattern(int res)
	{
		this.headerImageRes = res;
		return this;
	}

	public final MessageDialog setDismissible(boolean dismissible)
	{
		this.cancelable = dismissible;
		return this;
	}

	/**
	 * One of the AnimationStyle values; onCreate gives the window that style's animation.
	 */
	public final MessageDialog setAnimationStyle(int style)
	{
		this.animationStyle = style;
		return this;
	}

	/**
	 * The value must lie in 1 to 3, since onCreate uses type - 1 as a table index.
	 */
	public final MessageDialog setType(int type)
	{
		this.type = type;
		return this;
	}

	/**
	 * The text prefills the field, and on confirm the callback receives the field's current text;
	 * without this call, an input dialog's positive button gets a null listener.
	 */
	public final MessageDialog setInput(String text, InputCallback callback)
	{
		inputText = text;
		inputListener = new InputConfirmListener(this, callback, (byte) 0);
		return this;
	}
}
