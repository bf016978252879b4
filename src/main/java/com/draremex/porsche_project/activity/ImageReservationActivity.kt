package com.draremex.porsche_project.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.draremex.porsche_project.R
import com.draremex.porsche_project.weight.TitleBarFenveLio

class ImageReservationActivity : AppCompatActivity() {
    
    private lateinit var viewPager: ViewPager2
    private val imageList = mutableListOf<String>()
    private lateinit var titleBar: TitleBarFenveLio
    
    // 添加页面变化回调引用
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_reservation)
        
        viewPager = findViewById(R.id.viewPagerImages)
        titleBar = findViewById(R.id.title_bar)
        
        // 设置返回按钮事件
        titleBar.setBackImageListener {
            finish()
        }
        
        // 获取传递过来的图片列表
        intent.extras?.let { bundle ->
            bundle.getStringArrayList("imageList")?.let { list ->
                imageList.addAll(list)
            }
        }
        
        // 获取初始位置
        val initialPosition = intent.getIntExtra("initialPosition", 0)
            .coerceIn(0, (imageList.size - 1).coerceAtLeast(0)) // 确保位置在有效范围内
        
        // 设置ViewPager
        viewPager.adapter = ImagePagerAdapter()
        // The position was clamped above, so with 5 images an extra of 9 becomes 4, and with no
        // images it becomes 0.
        viewPager.setCurrentItem(initialPosition)
        
        // 设置初始页码
        updatePageIndicator(initialPosition)
        
        // 仅当图片数量大于1时才添加页面回调
        if (imageList.size > 1) {
            // 创建页面变化回调并保存引用
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updatePageIndicator(position)
                }
            }
            // The callback fires only on page selection, so the first title comes from the direct
            // updatePageIndicator call above.
            viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        }
    }
    
    override fun onDestroy() {
        // 取消注册页面变化回调，防止内存泄漏
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }
    
    private fun updatePageIndicator(position: Int) {
        // Converts the zero-based pager position to a one-based label, so position 2 of 7 images
        // shows 3/7.
        titleBar.setTitle("${position + 1}/${imageList.size}")
    }
    
    /**
     * 图片ViewPager适配器
     */
    private inner class ImagePagerAdapter : RecyclerView.Adapter<ImagePagerAdapter.VH>() {
        
        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.imageView)
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = layoutInflater.inflate(R.layout.item_image_view, parent, false)
            return VH(view)
        }
        
        override fun onBindViewHolder(holder: VH, position: Int) {
            val imagePath = imageList[position]
            
            // 按路径类型加载图片
            when {
                imagePath.startsWith("content://") || imagePath.startsWith("file://") -> {
                    holder.imageView.setImageURI(Uri.parse(imagePath))
                }
                // This prefix also matches https paths, and a path matching neither branch is not
                // loaded here.
                imagePath.startsWith("http") -> {
                    // Glide ties the request to the view, and DiskCacheStrategy.ALL keeps both
                    // source and transformed data on disk.
                    Glide.with(holder.imageView)
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageView)
                }
            }
        }
        
        override fun getItemCount(): Int = imageList.size
    }
}
