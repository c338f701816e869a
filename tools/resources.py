#!/usr/bin/env python3
"""Build step (generate-sources): puts the unpacked AARs' classes on the class path, fixes the
resource ids that the id-holder classes give as numbers (public.xml), and runs Debian's aapt to
make R for every package that the code takes an R from and the resource APK that Robolectric
loads. Run by Maven from the project's root."""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SOURCES = [os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "stubs")]
RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OUT = os.environ.get("RES_OUT", TARGET)  # a helper's own run writes elsewhere
GEN_R = os.path.join(OUT, "generated-sources/r")
APK = os.path.join(OUT, "resources.ap_")

# type ids that the holder classes use, by the upper bits of their numbers
TYPES = {0x7F01: "anim", 0x7F03: "array", 0x7F05: "bool", 0x7F08: "drawable", 0x7F09: "id",
         0x7F0E: "raw", 0x7F0F: "string"}
# aapt puts attr first, at type 1, where the holders have anim: aapt gets anim at type 2 and attr at
# type 1, and afterwards the two are swapped in the APK and in R (see swap_types)
ATTR_AT, ANIM_AT = 0x01, 0x02
HOLDER = re.compile(r"\b([A-Za-z_]\w*)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21[0-9]{8})\s*;")
R_IMPORT = re.compile(r"^import\s+([\w.]+)\.R;", re.M)
R_USE = re.compile(r"(?<![\w.])R\.(layout|id|string|drawable|color|dimen|style|anim|array|mipmap|raw|attr"
                   r"|styleable|xml|bool|integer|menu|animator|font|plurals)\b")
PACKAGE = re.compile(r"^package\s+([\w.]+);", re.M)
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool", "integer": "integer",
              "array": "array", "string-array": "array", "integer-array": "array", "style": "style",
              "attr": "attr", "plurals": "plurals", "drawable": "drawable", "fraction": "fraction", "declare-styleable": "styleable"}


def unpack(files, into):
    dirs = []
    for aar in files:
        d = os.path.join(into, os.path.basename(aar)[:-4])
        if not os.path.isdir(d):
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
        dirs.append(d)
    return dirs


def unzip_classes(aar_dirs, into):
    os.makedirs(into, exist_ok=True)
    for d in aar_dirs:
        for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs/*.jar")):
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith(".class") and not n.startswith("META-INF/"):
                            z.extract(n, into)


def aar_package(d):
    m = re.search(r'package="([\w.]+)"', open(os.path.join(d, "AndroidManifest.xml")).read())
    return m.group(1)


def java_files():
    for src in SOURCES:
        for dirpath, _, files in os.walk(src):
            for f in files:
                if f.endswith(".java"):
                    yield os.path.join(dirpath, f)


def defined_names(res_dirs):
    """(type, name) pairs that the resource folders define."""
    names = set()
    for res in res_dirs:
        for sub in os.listdir(res):
            kind = sub.split("-")[0]
            folder = os.path.join(res, sub)
            for f in os.listdir(folder):
                path = os.path.join(folder, f)
                text = open(path, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
                if kind == "values":
                    for tag, name in re.findall(r'<([\w-]+)\s[^>]*?\bname="([^"]+)"', text):
                        if tag == "item":
                            m = re.search(r'<item\s[^>]*?\bname="%s"[^>]*?\btype="(\w+)"' % re.escape(name), text) \
                                or re.search(r'<item\s[^>]*?\btype="(\w+)"[^>]*?\bname="%s"' % re.escape(name), text)
                            if m:
                                names.add((m.group(1), name))
                        elif tag in VALUE_TAGS:
                            names.add((VALUE_TAGS[tag], name))
                else:
                    names.add((kind, f.split(".")[0]))
                for idname in re.findall(r'@\+id/([\w.]+)', text):
                    names.add(("+id", idname))
    return names


def swapped(ref):
    if ref >> 24 == 0x7F and (ref >> 16 & 0xFF) in (ATTR_AT, ANIM_AT):
        return ref ^ ((ATTR_AT ^ ANIM_AT) << 16)
    return ref


def swap_value(data, at):
    """A Res_value at offset at: references and attribute references are swapped."""
    if data[at + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into("<I", data, at + 4, swapped(struct.unpack_from("<I", data, at + 4)[0]))


def swap_xml(data):
    pos = struct.unpack_from("<H", data, 2)[0]
    while pos < len(data):
        kind, header, size = struct.unpack_from("<HHI", data, pos)
        if kind == 0x0180:
            for at in range(pos + header, pos + size, 4):
                struct.pack_into("<I", data, at, swapped(struct.unpack_from("<I", data, at)[0]))
        elif kind == 0x0102:
            start, attr_size, count = struct.unpack_from("<HHH", data, pos + header + 8)
            for i in range(count):
                swap_value(data, pos + header + start + i * attr_size + 12)
        elif kind == 0x0104:
            swap_value(data, pos + header + 4)
        pos += size


def swap_table(data):
    pos = struct.unpack_from("<H", data, 2)[0]
    while pos < len(data):
        kind, header, size = struct.unpack_from("<HHI", data, pos)
        if kind == 0x0200 and struct.unpack_from("<I", data, pos + 8)[0] == 0x7F:
            type_strings = pos + struct.unpack_from("<I", data, pos + 268)[0]
            offsets = type_strings + struct.unpack_from("<H", data, type_strings + 2)[0]
            first = data[offsets + 4 * (ATTR_AT - 1):offsets + 4 * ATTR_AT]
            data[offsets + 4 * (ATTR_AT - 1):offsets + 4 * ATTR_AT] = data[offsets + 4 * (ANIM_AT - 1):offsets + 4 * ANIM_AT]
            data[offsets + 4 * (ANIM_AT - 1):offsets + 4 * ANIM_AT] = first
            sub = pos + header
            while sub < pos + size:
                sub_kind, sub_header, sub_size = struct.unpack_from("<HHI", data, sub)
                if sub_kind in (0x0201, 0x0202) and data[sub + 8] in (ATTR_AT, ANIM_AT):
                    data[sub + 8] ^= ATTR_AT ^ ANIM_AT
                if sub_kind == 0x0201:
                    count, entries = struct.unpack_from("<II", data, sub + 12)
                    for i in range(count):
                        offset = struct.unpack_from("<I", data, sub + sub_header + 4 * i)[0]
                        if offset == 0xFFFFFFFF:
                            continue
                        entry = sub + entries + offset
                        entry_size, flags = struct.unpack_from("<HH", data, entry)
                        if flags & 0x0001:
                            parent, maps = struct.unpack_from("<II", data, entry + 8)
                            struct.pack_into("<I", data, entry + 8, swapped(parent))
                            for m in range(maps):
                                at = entry + entry_size + 12 * m
                                struct.pack_into("<I", data, at, swapped(struct.unpack_from("<I", data, at)[0]))
                                swap_value(data, at + 4)
                        else:
                            swap_value(data, entry + entry_size)
                sub += sub_size
        pos += size if kind != 0x0002 else header


def swap_types(apk, gen_r):
    """Gives anim type 1 and attr type 2, in the resource table, every compiled XML file and R."""
    with zipfile.ZipFile(apk) as z:
        items = [(info, z.read(info)) for info in z.infolist()]
    with zipfile.ZipFile(apk + ".tmp", "w") as z:
        for info, data in items:
            if info.filename == "resources.arsc":
                data = bytearray(data)
                swap_table(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = bytearray(data)
                swap_xml(data)
            z.writestr(info, bytes(data))
    os.replace(apk + ".tmp", apk)
    pattern = re.compile(r"0x7f0([%d%d])([0-9a-f]{4})" % (ATTR_AT, ANIM_AT))
    for dirpath, _, files in os.walk(gen_r):
        for f in files:
            path = os.path.join(dirpath, f)
            text = open(path).read()
            text = pattern.sub(lambda m: "0x7f0%d%s" % (int(m.group(1)) ^ ATTR_AT ^ ANIM_AT, m.group(2)), text)
            open(path, "w").write(text)


def main():
    aars = unpack(sorted(glob.glob(os.path.join(TARGET, "aar-files/*.aar"))), os.path.join(TARGET, "aars"))
    unzip_classes(aars, os.path.join(TARGET, "classes"))
    test_aars = unpack(sorted(glob.glob(os.path.join(TARGET, "test-aar-files/*.aar"))), os.path.join(TARGET, "test-aars"))
    unzip_classes(test_aars, os.path.join(TARGET, "test-aar-classes"))

    packages, fixed = set(), {}
    for path in java_files():
        text = open(path, encoding="utf-8", errors="replace").read()
        packages.update(R_IMPORT.findall(text))
        if R_USE.search(text) and not R_IMPORT.search(text):
            m = PACKAGE.search(text)
            if m:
                packages.add(m.group(1))
        if path.startswith(SOURCES[0]):
            for name, value in HOLDER.findall(text):
                number = int(value, 0)
                if number >> 16 in TYPES:
                    fixed[(TYPES[number >> 16], name)] = number

    aar_res = [os.path.join(d, "res") for d in aars if os.path.isdir(os.path.join(d, "res"))]
    packages.update(aar_package(d) for d in aars if os.path.isfile(os.path.join(d, "AndroidManifest.xml")))
    app_res = os.path.join(OUT, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(RES, app_res)
    defined = defined_names([RES] + aar_res)
    os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
    with open(os.path.join(app_res, "values/public.xml"), "w") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        attrs = sorted(name for kind, name in defined if kind == "attr")
        if attrs:
            out.write('    <public type="attr" name="%s" id="0x7f%02x0000" />\n' % (attrs[0], ATTR_AT))
        for (kind, name), number in sorted(fixed.items(), key=lambda e: e[1]):
            if kind == "anim":
                number = number & 0xFF00FFFF | ANIM_AT << 16
            if kind == "id" and ("+id", name) in defined and (kind, name) not in defined:
                # an id that a layout makes with @+id is declared here, so that it can be public
                out.write('    <item type="id" name="%s" />\n' % name)
                defined.add((kind, name))
            if (kind, name) in defined:
                out.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, name, number))
        out.write("</resources>\n")

    shutil.rmtree(GEN_R, ignore_errors=True)
    os.makedirs(GEN_R)
    manifest_package = re.search(r'package="([\w.]+)"', open(MANIFEST).read()).group(1)
    packages.discard(manifest_package)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", MANIFEST, "-I", FRAMEWORK, "-S", app_res]
    for res in aar_res:
        command += ["-S", res]
    if packages:
        command += ["--extra-packages", ":".join(sorted(packages))]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-J", GEN_R, "-F", APK]
    result = subprocess.run(command)
    if result.returncode:
        sys.exit(result.returncode)
    swap_types(APK, GEN_R)

    if OUT != TARGET:
        return
    config = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                  % (APK, MANIFEST, manifest_package))


if __name__ == "__main__":
    main()
