/*
 * Sends and deletes comments through one repository obtained at construction. Each action call
 * replaces the matching LiveData field with a new one from the repository and returns it.
 * Observers attached to an earlier object see no later results.
 */
package com.altedor.wrestling.view.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.altedor.wrestling.api.RetrofitService
import com.altedor.wrestling.repository.SendCommentsRepository

class SendCommentsViewModel(context: Context) : ViewModel() {
    /**
     * Placeholder until the first send, replaced by every startSendComment call.
     */
    var sendCommentLiveData: MutableLiveData<Void> = MutableLiveData<Void>()
    private var sendCommentsRepository: SendCommentsRepository
    var deleteCommentLiveData: MutableLiveData<Void> = MutableLiveData<Void>()

    init {
        sendCommentsRepository =SendCommentsRepository.getInstance(
            RetrofitService().create(context, null, "login")
        )


    }
    /**
     * With no parentCommentId given, an empty string is forwarded unchanged to the repository.
     */
    fun startSendComment(postId: String, comment: String, parentCommentId: String = ""):MutableLiveData<Void>{
        sendCommentLiveData=sendCommentsRepository.sendCommentFun(postId,comment,parentCommentId)
        return sendCommentLiveData
    }

    /**
     * This follows the same replace-on-each-call rule as startSendComment, so observe the returned
     * LiveData.
     */
    fun startDeletingComment(commentId: String):MutableLiveData<Void>{

        deleteCommentLiveData=sendCommentsRepository.deleteComment(commentId)
        return deleteCommentLiveData
    }

    }
