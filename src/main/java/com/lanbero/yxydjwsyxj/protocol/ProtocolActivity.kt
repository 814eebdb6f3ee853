/*
 * Shows the app's user service agreement or privacy policy on one screen. Callers start it through
 * the companion's forward helper, which stores the requested kind as an Int extra under the TYPE
 * key, and onCreate reads that same key back to choose the title. The body is one HTML document,
 * parsed into a Spanned once when the class is first initialized and then reused by every
 * instance, so each launch only assigns ready-made spans to the text view. The view binding is
 * created lazily on first use, which happens in onCreate when the content view is set. The back
 * icon closes the screen.
 */
package com.lanbero.yxydjwsyxj.protocol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.appcompat.app.AppCompatActivity
import com.lanbero.yxydjwsyxj.databinding.ActivityProtocolBinding

/**
 * Holds no state of its own beyond the lazily built binding. Everything it shows comes from the
 * intent extra and the shared parsed text, so when the activity is recreated, for example after
 * rotation, it simply runs the same onCreate steps against the retained intent.
 */
class ProtocolActivity : AppCompatActivity() {

    /**
     * Members here behave as static members of the activity class, so forward can be called
     * without an instance, and the parsed text lives for the rest of the process once it is
     * loaded. The Spanned is built during class initialization. The first touch of
     * ProtocolActivity, such as a forward call, therefore parses the whole document on the calling
     * thread.
     */
    companion object {
        // 1: 会员服务协议, 2: 隐私政策
        fun forward(context: Context, type: Int) {
            // Any Int is accepted here. onCreate treats exactly 2 as the privacy policy and every
            // other value, such as 1 or 5, as the service agreement. The extra key must match the
            // one read in onCreate. Starting an activity this way expects an Activity context:
            // from an application or service context, Android requires FLAG_ACTIVITY_NEW_TASK, and
            // this call does not add it.
            context.startActivity(Intent(context, ProtocolActivity::class.java).putExtra("TYPE", type))
        }

        // Service agreement and privacy policy text, parsed once in compact HTML mode
        private val PRIVACY_CONTENT_HTML: Spanned = Html.fromHtml("<p>尊敬的用户，欢迎您使用原道经纬水印相机软件</p>" +
                "<p>&emsp;&emsp;原道经纬水印相机软件运营中心（简称“原道经纬水印相机软件”或“我们”）所有和运营。在使用本App之前，您应当仔细阅读、充分理解《用户服务协议》（简称“本协议”）的全部内容，特别是本协议中以加粗字体显示的内容，您应当重点阅读。" +
                "如果您不同意本协议或其中任何条款，请您立即停止登录或使用本App；您开始登录或使用本App，即表明您已同意本协议内容，本协议即构成对用户原道经纬水印相机软件（合称“双方”）有约束力的法律文件。</p>" +
                "<p><b>&emsp;&emsp;第一条 定义</b></p>" +
                "<p>&emsp;&emsp;1.1 本App：是指原道经纬水印相机软件电子渠道运营中心所有并负责运营的”原道经纬水印相机软件”App。</p>" +
                "<p>&emsp;&emsp;1.2 所有权以及相关的权利：在本协议中是指：第一，所有权；第二，知识产权，包括但不限于著作权、专利权、商标权、商业秘密等；第三，除上述权利之外的对物、信息及其载体和表现形式的使用、利用、传播、复制、发行、编辑、修改、处分等权利。</p>" +
                "<p>&emsp;&emsp;1.3 用户：是指接受本App服务的自然人、法人或其他组织。</p>" +
                "<p>&emsp;&emsp;1.4 个人信息：在本协议中，是指以电子或者其他方式记录的能够单独或者与其他信息结合识别用户身份或者反映用户活动情况的各种信息。</p>" +
                "<p>&emsp;&emsp;1.5 网络服务：是指本App基于互联网方式向用户提供的订阅功能等服务。</p><br/>" +
                "<p><b>&emsp;&emsp;第二条 网络服务内容</b></p>" +
                "<p>&emsp;&emsp;2.1 本App向用户提供的网络服务包括：</p>" +
                "<p>&emsp;&emsp;(1)用户图片编辑处理的功能型服务；</p>" +
                "<p>&emsp;&emsp;(2)本App为用户提供的其他服务。</p><br/>" +
                "<p>&emsp;&emsp;2.2 本App有权根据情况变化调整网络服务的具体内容，本App服务内容进行调整的原道经纬水印相机软件无需另行通知用户，调整后的内容一经发布即自动生效。如用户不同意上述调整，应当立即停止使用服务；如用户继续使用服务，视为用户同意调整后的内容并同意遵守。</p>\n" +
                "<br/><p>&emsp;&emsp;2.3 用户使用本App提供的具体服务时，应当满足相应的前提条件、具备相应的服务使用权限。用户不满足使用服务的前提条件、不具备服务使用权限的，无法使用相应服务。</p>\n" +
                "<br/><p>&emsp;&emsp;2.4 用户使用本App提供的基原道经纬水印相机软件服务的，应当同时遵守用户原道经纬水印相机软件及/或关联公司另行签订的相应服务协议。</p>\n" +
                "<br/><p><b>&emsp;&emsp;第三条 用户账号管理</b></p>" +
                "<p>&emsp;&emsp;3.1 本app暂不需要用户登录注册可直接使用，购买VIP后可手机注册绑定并登录使用。</p>" +
                "<p><b>&emsp;&emsp;第四条 订阅服务规则</b></p>" +
                "<p>&emsp;&emsp;4.1 <b>VIP会员可以使用所有的VIP高级功能，当用户购买VIP服务时，默认同意隐私政策和使用条款，目前支持微信支付，已经开通，无法退款，如有会员问题可以通过邮箱反馈，我们会第一时间给您处理。</b></p>" +
                "<p><b>&emsp;&emsp;第五条 用户的权利和义务</b></p>" +
                "<p>&emsp;&emsp;5.1 用户使用本协议项下服务，应当遵守《中华人民共和国网络安全法》《中华人民共和国电信条例》《中华人民共和国计算机信息网络国际联网暂行规定》和其他有关法律、法规或相关规定、以及本协议的约定，不得存在任何违法违规行为，不得侵原道经纬水印相机软件以及任何第三方的合法权益。</p>" +
                "<br/><p>&emsp;&emsp;5.2 本App所提供的网络服务需要获得用户授权终端设备的部分信息方可正常使用；本App按照相关法律法规，以最小化权限原则、区分网络服务场景进行授权获取的提示。用户有权不同意，但可能会影响本App或相应网络服务的正常使用。</p>" +
                "<br/><p>&emsp;&emsp;5.3 用户承诺使用网络服务应当符合国家法律法规的规定，且行为符合下列要求：</p>" +
                "<br/><p>&emsp;&emsp;(1)不干扰本App的正常运转，不进行任何破坏或试图破坏网络安全的行为，不进行任何改变或试图改变本App系统配置或破坏系统安全的行为，不得侵入本App及国家计算机信息系统；</p>" +
                "<br/><p>&emsp;&emsp;(2)不对本App展示或提供的、原道经纬水印相机软件所有的任何数据或信息作商业性利用，包括但不限于在未原道经纬水印相机软件事先书面同意的情况下，以复制、传播等任何方式使用本App展示或提供的、原道经纬水印相机软件所有的资料、信息、数据等；</p>" +
                "<br/><p>&emsp;&emsp;(3)不模仿、修改、翻译、改编、出借、出售、转许可、传播或转让本App提供的服务，也不得逆向工程、反汇编、反编译、分解拆卸或试图以其他方式发现本App提供的服务的源代码；</p>" +
                "<br/><p>&emsp;&emsp;(4)不发送、上传和储存带有病毒的、蠕虫的、木马和其他有害内容的计算机代码、文件、脚本和程序；</p>" +
                "<br/><p>&emsp;&emsp;(5)遵守所有使用网络服务的网络协议、规定、程序和惯例；</p>" +
                "<br/><p>&emsp;&emsp;(6)不从事其他违反法律法规规定或双方约定的行为。</p>" +
                "<br/><p>&emsp;&emsp;5.4 用户不得通过本App制作、复制、发布、传播含有下列内容的信息：</p>" +
                "<br/><p>&emsp;&emsp;（1）反对宪法所确定的基本原则的；</p>" +
                "<br/><p>&emsp;&emsp;（2）危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；</p>" +
                "<br/><p>&emsp;&emsp;（3）损害国家荣誉和利益的；</p>" +
                "<br/><p>&emsp;&emsp;（4）煽动民族仇恨、民族歧视，破坏民族团结的；</p>" +
                "<br/><p>&emsp;&emsp;（5）破坏国家宗教政策，宣扬邪教和封建迷信的；</p>" +
                "<br/><p>&emsp;&emsp;（6）散布谣言，扰乱社会秩序，破坏社会稳定的；</p>" +
                "<br/><p>&emsp;&emsp;（7）散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；</p>" +
                "<br/><p>&emsp;&emsp;（8）侮辱或者诽谤他人，侵害他人合法权益的；</p>" +
                "<br/><p>&emsp;&emsp;（9）含有法律、行政法规禁止的其他内容的。</p>" +
                "<br/><p>&emsp;&emsp;5.5 若用户存在违反法律规定或本协议约定的任一情形，本App有权按相关规定暂停或终止提供服务，保存有关记录，并向政府主管部门报告，由此引起的一切后果和责任由用户负责。同时原道经纬水印相机软件有权终止本协议，并不承担任何责任。</p>" +
                "<br/><p>&emsp;&emsp;5.6 用户违反本协议使用网络服务导原道经纬水印相机软件软件或第三人损失的，应当承担相应法律责任、赔原道经纬水印相机软件或第三人的损失。</p>" +
                "<br/><p><b>&emsp;&emsp;第六条 本App的权利和义务</b></p>" +
                "<br/><p>&emsp;&emsp;6.1 任何本App所发布的信息及/或其载体，及/或其表现形式，及/或服务，除以下情况之外，其所有权及相关的权利均独占性地属原道经纬水印相机软件及/或关联公司所有：</p>" +
                "<br/><p>&emsp;&emsp;(1)依据相关法律规定该信息及/或载体，及/或服务，不享有所有权以及与此相关的权利的；</p>" +
                "<br/><p>&emsp;&emsp;(2)依原道经纬水印相机软件和其他主体之间的协议、合同、章程，原道经纬水印相机软件和其他主体共享，或其他主体单独享有原道经纬水印相机软件转让的；</p>" +
                "<br/><p>&emsp;&emsp;(3)依原道经纬水印相机软件具有法律效力的正式声明而放弃的。</p>" +
                "<br/><p>&emsp;&emsp;6.2 非原道经纬水印相机软件及/或授权其使用的第三方权利人书面同意，用户不得擅自使用本App内容，且无权擅自复制、修改这些内容，或创造与内容有关的派生产品。任何对本App享有的基于该信息及/或其载体，及/或其表现形式，及/或服务的权利的侵犯，均属于原道经纬水印相机软件权利的侵犯。</p>" +
                "<br/><p><b>&emsp;&emsp;第七条 用户个人信息保护</b></p>" +
                "<br/><p>&emsp;&emsp;7.1 用户应保证自己在登录使用本App时用户身份信息的真实性、准确性及完整性，如果相关信息发生变化，用户应及时通知本App予以变更。用户应当就用户身份信息的不真实、不准确、不完整承担责任。本App不能也不会对个人信息的不真实、不准确，或个人信息未及时更新而引起的任何损失或损害承担责任。</p>" +
                "<br/><p>&emsp;&emsp;7.2 用户未能按照本App的要求和内容提供本App要求的必要信息的，本App有权中止本App所提供的对应服务，由此所导致的任何已经或可能发生的损失，由用户自行承担，本App并保留对该用户进行追索的权利。本App有权对用户的信息及相关操作进行查阅，发现信息或相关操作中存在任何问题或怀疑，均有权向用户发出询问及要求改正的通知或者直接作出删除账户等处理。</p>" +
                "<br/><p>&emsp;&emsp;7.3 原道经纬水印相机软件非常重视用户个人信息的保护原道经纬水印相机软件通过本App向用户提供服务时，将按照相关法律法规的规定收集、存储、使用、共享、转移、公开披露、保护和管理用户信息和隐私。本App的隐私政策具体见《用户隐私政策》，用户同意仔细阅读并充分理解和接受该隐私政策，并同意该隐私政策作为本协议的重要组成部分。</p>" +
                "<br/><p><b>&emsp;&emsp;第八条 违约责任</b></p>" +
                "<p>&emsp;&emsp;8.1 双方应共同遵守本协议约定，如一方违约给对方造成损失的，违约方应赔偿守约方的损失。</p>" +
                "<p>&emsp;&emsp;8.2 除双方另有约定外，用户违反本协议中的义务、承诺、保证等的任意内容原道经纬水印相机软件均有权就其违约情节，尤其是原道经纬水印相机软件或相关第三方造成的损失，随时采取以下措施中的一种或多种：</p>" +
                "<p>&emsp;&emsp;（1）要求用户立即更换、修改相应内容；</p>" +
                "<p>&emsp;&emsp;（2）限制、中止用户使用相应服务；</p>" +
                "<p>&emsp;&emsp;（3）终止用户使用全部服务，终止本协议；</p>" +
                "<p>&emsp;&emsp;（4）依法追究用户的法律责任。</p>" +
                "<p>&emsp;&emsp;8.3 如用户因违反有关法律法规或者本协议，原道经纬水印相机软件遭受任何损失，受到其他用户、任何第三方的索赔或任何行政管理部门的处罚，用户应原道经纬水印相机软件或相关第三方的实际损失进行全额赔偿（包括合理的律师费用等必要费用）。</p>" +
                "<br/><p><b>&emsp;&emsp;第九条 责任限制</b></p>" +
                "<br/><p>&emsp;&emsp;9.1 本App不就通信系统或互联网的中断或无法运作、技术故障、计算机错误或终端病毒、信息损坏或丢失或其它在本App合理控制范围之外的原因而产生的其他任何性质的破坏而向用户或任何第三方承担赔偿责任。</p>" +
                "<p>&emsp;&emsp;9.2 本App需要定期或不定期地对相关的信息网络系统、设备进行检修、维护或升级，如因此类情况而造成网络服务在合理时间内的中断，本App无需为此承担任何责任，但本App将尽可能事先进行通知。</p>" +
                "<p>&emsp;&emsp;9.3 原道经纬水印相机软件不会上传或另外储存用户的信息，不保证本App能满足用户的所有要求，亦不保证用户能通过本App订购所原道经纬水印相机软件的业务和产品，对网络服务的及时性、安全性、准确性也都不作担保。</p>" +
                "<p>&emsp;&emsp;9.4 用户通过本App进行交易、获取有偿服务而发生的所有税费及有关费用，均由用户承担原道经纬水印相机软件提醒用户应该通过自己的谨慎判断确定相关服务及陈列商品及相关信息的准确新、真实性、合法性和有效性。</p>" +
                "<br/><p><b>&emsp;&emsp;第十条 网络服务的停止</b></p>" +
                "<p>&emsp;&emsp;10.1 在以下情形下，本App有权停止对用户提供网络服务，且无需通知用户或取得用户同意:</p>" +
                "<p>&emsp;&emsp;(1)如用户是通过手机号码及服务密码/或短信验证码登陆的，当该用户所对应的手机号码停机或销号后；</p>" +
                "<p>&emsp;&emsp;(2)用户违反本协议规定使用网络服务；</p>" +
                "<p>&emsp;&emsp;(3)用户提供的身份信息等资料不真实；</p>" +
                "<p>&emsp;&emsp;(4)用户账户被删除。</p>" +
                "<br/><p>&emsp;&emsp;10.2 用户不同意本协议的内容原道经纬水印相机软件对本协议的后续修改，应当停止使用本App的网络服务。用户如对本App的服务不满意，可以停止使用本App的网络服务，或通知本App停止对该用户的服务。</p>" +
                "<br/><p>&emsp;&emsp;10.3、用户服务停止后，本App没有义务向该用户或第三方传送任何未处理的信息或未完成的服务，亦无需对该用户或第三方负责。但本协议的终止并不意味着终止前所发生的未完成用户指令的撤销，也不能消除因终止前的交易所带来的法律后果。</p>" +
                "<br/><p><b>&emsp;&emsp;第十一条 其他网络应用或服务提供</b></p>" +
                "<p>&emsp;&emsp;11.1 从本App链接原道经纬水印相机软件以外的应用或服务：某些情况下，本App会提供跳转至其它应用或服务。此应用或服务将会引导用户到第三方发行或经营的应用或服务界面，该第三方可能并原道经纬水印相机软件的合作机构或原道经纬水印相机软件有任何联系原道经纬水印相机软件将该应用或服务列入本App内，仅为方便用户的使用需求快捷满足。除原道经纬水印相机软件已经明确声明与该第三方有合作关系，否则，提供应用或服务至此第三方界面，并不视原道经纬水印相机软件同意、推荐、认可、保证或推介任何第三方或在第三方App上所提供的任何服务、产品，亦不可视原道经纬水印相机软件与该第三方及其App有任何形式的合作。</p>" +
                "<p>&emsp;&emsp;11.2 从本站链接原道经纬水印相机软件其它应用或服务：本App亦包含链接原道经纬水印相机软件其它应用或服务，以方便用户的使用原道经纬水印相机软件其他应用或服务各自制定使用条款，条款可能互有差异，用户应先仔细查阅适用的使用条款，然后方可使用相关的应用或服务。</p>" +
                "<p><b>&emsp;&emsp;第十二条 通知</b></p>" +
                "<p>&emsp;&emsp;12.1 本App对于用户的所有通知均可通过用户预留的任一联系方式（包括但不限于电子邮件、手机号码）或者本App公告的方式送达。该等通知于发送之日视为已送达用户。</p>" +
                "<p><b>&emsp;&emsp;第十三条 协议范围及协议变更</b></p>" +
                "<p>&emsp;&emsp;13.1 本协议包括《用户服务协议》正文以及所有本App已经发布的或将来可能发布的各类规则、通知、公告等（统称“规则”）。所有规则为本协议不可分割的组成部分，与本协议正文具有同等法律效力。</p>" +
                "<p>&emsp;&emsp;13.2 本协议仅适用原道经纬水印相机软件通过本App提供的服务，不适用原道经纬水印相机软件通过其他平台（包括但不限于App、APP等）提供的服务。本App有权根据法律法规变化和运营需要，不时地制定、修改本协议条款和/或各类规则。本协议及/或各类规则如有任何变更，将以本App公示方式进行公告，而不再单独通知用户。用户如果不同意相关变更，应立即停止使用本App提供的网络服务。如果用户继续享用本App服务，则视为用户对修改后的协议和规则的同意和遵守。</p>" +
                "<p><b>&emsp;&emsp;第十四条 法律适用与争议解决</b></p>" +
                "<p>&emsp;&emsp;14.1 本协议之效力、解释、变更、履行与争议解决均适用中华人民共和国（为本协议之目的，不含香港、澳门、台湾地区）法律法规。</p>" +
                "<p>&emsp;&emsp;14.2 因双方就本协议的签订、履行或解释发生争议，双方应持平等、友好、争取合理解决问题的态度协商解决；如协商未成，任何一方均应示例工作室电子渠道运营中心所在地人民法院提起诉讼。</p>" +
                "<p><b>&emsp;&emsp;第十五条 信息安全及SDK的使用</b></p>" +
                "<p>&emsp;&emsp;15.1 <b>定位SDK</b></p>" +
                "<p>&emsp;&emsp;提供方名称：android原生系统定位服务</p>" +
                "<p><b>&emsp;&emsp;收集个人信息类型：位置信息（经纬度、精确位置、粗略位置）、应用安装列表、设备信息【如IP 地址、GNSS信息、WiFi状态、WiFi参数、WiFi列表、SSID、BSSID、基站信息、WiFi信号强度的信息、蓝牙信息、传感器信息（矢量、加速度、压力）、设备信号强度信息、外部存储目录】、设备标识信息（IDFA、OAID）、当前应用信息（应用名、应用版本号）、设备参数及系统信息（系统属性、设备型号、操作系统、运营商信息）。</b></p>" +
                "<p>&emsp;&emsp;使用目的：向用户提供定位服务，用于添加含有地理位置的水印。</p>" +
                "<p>&emsp;&emsp;隐私政策链接：无</p>" +
                "<p>&emsp;&emsp;15.2 <b>穿山甲SDK</b></p>" +
                "<p>&emsp;&emsp;提供方名称：北京巨量引擎网络技术有限公司</p>" +
                "<p><b>&emsp;&emsp;收集个人信息类型：SD卡数据、无线网SSID名称、WiFi路由器MAC地址（BSSID）、设备的MAC地址、IP地址、AndroidID、OAID、设备标识符（如IMEI、IMSI、ICCID、GAID（仅GMS服务）、MEID、设备序列号build_serial，具体字段因软硬件版本不同而存在差异）、软件列表信息、传感器信息（加速度传感器、陀螺仪传感器、线性加速度传感器、磁场传感器、旋转矢量传感器）、运营商信息、设备时区、sim卡信息，且“后台状态“下会获取IMEI、ANDROID ID。</b></p>" +
                "<p>&emsp;&emsp;使用目的：广告投放及监测归因、反作弊、统计分析、减少App崩溃、提供可靠稳定的服务。</p>" +
                "<p>&emsp;&emsp;隐私政策链接：</p>" +
                "<p>&emsp;&emsp;https://www.csjplatform.com/privacy/partner</p>" +
                "<p>&emsp;&emsp;15.3 <b>微信支付SDK</b></p>" +
                "<p>&emsp;&emsp;提供方名称：深圳市腾讯计算机系统有限公司</p>" +
                "<p><b>&emsp;&emsp;收集个人信息类型：无。</b></p>" +
                "<p>&emsp;&emsp;使用目的：通过微信支付购买应用内相关服务。</p>" +
                "<p>&emsp;&emsp;隐私政策链接：</p>" +
                "<p>&emsp;&emsp;https://support.weixin.qq.com/cgi-bin/mmsupportacctnodeweb-bin/pages/RYiYJkLOrQwu0nb8</p>" +
                "<p>&emsp;&emsp;15.4 <b>华为机器学习服务SDK</b></p>" +
                "<p>&emsp;&emsp;提供方名称：华为软件技术有限公司</p>" +
                "<p><b>&emsp;&emsp;收集个人信息类型：您主动上传的数据、设备信息（设备型号、操作系统版本号）、网络信息（网络类型）、应用信息、接口信息。</b></p>" +
                "<p>&emsp;&emsp;使用目的：提供图片/视频、语音/音频、文本类机器学习服务，并通过对调用情况进行分析以改进服务。</p>" +
                "<p>&emsp;&emsp;隐私政策链接：</p>" +
                "<p>&emsp;&emsp;https://developer.huawei.com/consumer/cn/doc/development/hiai-Guides/android-sdk-ys-0000001222765290#section2561615579</p>" +
                "<p>&emsp;&emsp;15.5 <b>和风天气AndroidSDK</b></p>" +
                "<p>&emsp;&emsp;提供方名称：和风互联科技（北京）有限公司</p>" +
                "<p><b>&emsp;&emsp;收集个人信息类型：位置信息（经纬度）。</b></p>" +
                "<p>&emsp;&emsp;使用目的：根据定位获取当地的实时天气。</p>" +
                "<p>&emsp;&emsp;隐私政策链接：</p>" +
                "<p>&emsp;&emsp;https://www.qweather.com/terms/developers-tos</p>" +
                "<p>&emsp;&emsp;15.6 <b>摄像头实时监控</b></p>" +
                "<p>&emsp;&emsp;提供方名称：Android原生SDK中的android.hardware.Camera</p>" +
                "<p>&emsp;&emsp;调用场景：使用场景：首次点击拍照若没有权限，会请求相机拍摄权限，无权限时，需要在手机设置开启相机权限方可使用拍摄功能。</p>" +
                "<p><b>&emsp;&emsp;收集个人信息类型：摄像头行为</b></p>" +
                "<p>&emsp;&emsp;调用频次说明：在相机权限开启状态下，点击拍照会进入拍照后的照片预览界面，出于减少内存损耗的原因，会销毁当前相机，预览界面返回后会重新请求相机。多频次的请求采集摄像头。</p>" +
                "<p>&emsp;&emsp;隐私政策链接：无</p>" +
                "<p>&emsp;&emsp;15.7 <b>剪切板信息</b></p>" +
                "<p>&emsp;&emsp;提供方名称：Android原生SDK剪切板功能</p>" +
                "<p><b>&emsp;&emsp;收集个人信息类型：读取剪切板信息</b></p>" +
                "<p>&emsp;&emsp;使用目的：水印编辑框可长按复制文本方便用户编辑水印模板使用</p>" +
                "<p>&emsp;&emsp;隐私政策链接：无</p>" +
                "<p>&emsp;&emsp;15.8 <b>精准定位权限</b></p>" +
                "<p>&emsp;&emsp;提供方名称：Android原生定位服务</p>" +
                "<p>&emsp;&emsp;调用场景：用户点击位置就会去实时获取精准定位信息，保证位置更新及时</p>" +
                "<p><b>&emsp;&emsp;收集个人信息类型：精准定位</b></p>" +
                "<p>&emsp;&emsp;调用频次说明：用户点击位置就会去实时获取精准定位信息，保证位置更新及时，同时也需要去获取经纬度信息来解析位置，只为了更好更实时。</p>" +
                "<p>&emsp;&emsp;隐私政策链接：无</p>" +
                "<br/><p>&emsp;&emsp;<b>客服邮箱：</b>support@service.example</p>" +
                "<p>&emsp;&emsp;示例工作室</p>" +
                "<br/><p>&emsp;&emsp;发布时间：2024年04月28日</p>" +
                "<p>&emsp;&emsp;更新时间：2024年05月24日</p>",
                Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Deferred with lazy because layoutInflater depends on the activity's context, which is not
     * attached while fields are being initialized. The first access, in onCreate, inflates the
     * layout, and every later access returns that same binding. The default synchronized lazy mode
     * costs little here, since only the main thread reads it.
     */
    private val binding: ActivityProtocolBinding by lazy {
        ActivityProtocolBinding.inflate(layoutInflater)
    }

    /**
     * Builds the screen in a fixed order: set up the base class, attach the inflated layout, then
     * fill in the title, the body and the back action. The content view has to be set before the
     * views are filled, so that the title and body go into the same inflated tree that is actually
     * displayed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called first so the AppCompat delegate and any saved state are prepared before the
        // layout is attached; Android also requires subclasses to call through to this method.
        super.onCreate(savedInstanceState)
        // This is the first access of binding, so inflation happens here. The titleTv, contentTv
        // and backIv used below all belong to this one inflated tree.
        setContentView(binding.root)
        // The default of 1 covers a launch with no TYPE extra. Trace: forward(ctx, 2) stores 2,
        // the comparison succeeds, and the title reads 隐私政策. forward(ctx, 1), forward(ctx, 0) or a
        // launch with no extra all fail the comparison and get the service agreement title.
        binding.titleTv.text = if (intent.getIntExtra("TYPE", 1) == 2) "隐私政策" else "会员服务协议"
        // The same parsed document is shown for either type; only the title above depends on TYPE.
        // Passing a Spanned rather than a plain string keeps the bold styling from the b tags. No
        // parsing happens per launch, because the object was already built in the companion.
        binding.contentTv.text = PRIVACY_CONTENT_HTML
        // Finishing removes this screen and returns to whatever started it. No result is set, so a
        // caller started with startActivity sees nothing beyond the screen closing.
        binding.backIv.setOnClickListener { finish() }
    }
}
