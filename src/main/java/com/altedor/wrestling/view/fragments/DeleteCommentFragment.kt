/*
 * Shows a bottom sheet that asks for a comment deletion in two steps and reports the choice to the
 * hosting context. The host is taken as the listener on attach. The sheet's texts follow the
 * isDeleteClicked flag. Tapping the instruction text moves from the prompt to the confirmation,
 * then calls the listener and dismisses. Cancel only dismisses.
 */
package com.altedor.wrestling.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.altedor.wrestling.R

class DeleteCommentFragment : BottomSheetDialogFragment() {

    private lateinit var tvBottomSheetInstruction: TextView
    private lateinit var tvBottomSheetTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var deleteCommentBottomSheet: DeleteCommentBottomSheet
    /**
     * False selects the first prompt texts and true the confirmation texts; it is set back to
     * false before the listener is called.
     */
    private var isDeleteClicked: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The attaching context must implement DeleteCommentBottomSheet, or the cast fails and
            // is rethrown with only the context's string, so attaching fails.
            deleteCommentBottomSheet = context as DeleteCommentBottomSheet
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvBottomSheetInstruction = view.findViewById(R.id.tvBottomSheetInstruction)
        tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle)
        tvCancel = view.findViewById(R.id.tvBottomSheetCancel)

        // Must run after the three findViewById calls, because setViews writes into those lateinit
        // fields.
        setViews(isDeleteClicked)

        tvBottomSheetInstruction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // First tap asks for confirmation, second tap reports the option and closes the sheet
                if (!isDeleteClicked) {
                    isDeleteClicked = true
                    setViews(isDeleteClicked)
                } else {
                    isDeleteClicked = false
                    // The listener receives the displayed text, which here is the confirmation
                    // string set by setViews(true).
                    deleteCommentBottomSheet.onOptionClicked(tvBottomSheetInstruction.text.toString())
                    dismiss()
                }

            }

        })

        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })

    }

    /**
     * Only the title and instruction texts differ between the two states; the cancel label is the
     * same in both.
     */
    private fun setViews(deleteClicked: Boolean) {
        if (!deleteClicked) {
            tvBottomSheetTitle.text = getString(R.string.delete_sheet_title)
            tvBottomSheetInstruction.text = getString(R.string.delete_sheet_instructions)
            tvCancel.text = getString(R.string.delete_sheet_cancel)
        }
        if (deleteClicked) {
            tvBottomSheetTitle.text = getString(R.string.delete_sheet_confirm)
            tvBottomSheetInstruction.text = getString(R.string.delete_sheet_confirmation)
            tvCancel.text = getString(R.string.delete_sheet_cancel)
        }

    }


    interface DeleteCommentBottomSheet {
        fun onOptionClicked(instruction: String)
    }

}
